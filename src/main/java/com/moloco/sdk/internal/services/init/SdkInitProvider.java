package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.InitResponse;
import com.moloco.sdk.internal.Result;
import com.moloco.sdk.publisher.MediationInfo;

import n.a0.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for providing SDK initialization and management functionalities.
 */
public interface SdkInitProvider {
    /**
     * Initializes the SDK with a specific app key.
     *
     * @param moloAppId The application key to use for initialization.
     * @param mediationInfo Optional mediation information.
     * @return The initialization result.
     */
    @Nullable
    Object initialize(@NotNull String moloAppId, @Nullable MediationInfo mediationInfo, @NotNull Continuation<? super Result<InitResponse, String>> continuation);

    /**
     * Retrieves the initialization response.
     *
     * @return The initialization response, or null.
     */
    @Nullable
    InitResponse getSdk();
}
