/*
 * Declares a suspend-style parse contract: a serialized bid response string goes in, and a Result
 * holding either a BidResponse or a String error comes back through the continuation.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.Result;
import com.moloco.sdk.internal.ortb.model.BidResponse;

import n.a0.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OrtbResponseParser {
    @Nullable
    Object parse(@NotNull String serializedResponse,
            @NotNull Continuation<? super Result<BidResponse, String>> continuation);
}
