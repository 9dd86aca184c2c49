package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.InitResponse;
import com.moloco.sdk.internal.InitError;
import com.moloco.sdk.internal.Result;
import com.moloco.sdk.publisher.MediationInfo;

import n.a0.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for SDK initialization.
 * This interface defines the contract for initializing the SDK with a specific app key.
 */
public interface SdkInitializer {
    /**
     * Initializes the SDK with a specific app key.
     *
     * @param moloAppId The application key to use for initialization.
     * @param mediationInfo Optional mediation information.
     * @return The initialization result.
     */
    @Nullable
    Object initialize(@NotNull String moloAppId, @Nullable MediationInfo mediationInfo, @NotNull Continuation<? super Result<InitResponse, InitError>> continuation);
}
