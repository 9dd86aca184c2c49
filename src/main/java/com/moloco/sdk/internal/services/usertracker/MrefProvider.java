/*
 * Declares one suspend-style read of a string value, resumed through the given Continuation.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MrefProvider {
    @Nullable
    Object getMref(@NotNull Continuation<? super String> continuation);
}
