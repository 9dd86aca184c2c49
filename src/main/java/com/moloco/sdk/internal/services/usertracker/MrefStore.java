/*
 * Declares a suspend-style pair for storing a string value and reading it back, each completed
 * through the Continuation passed in.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Service interface for user tracker service.
 */
public interface MrefStore {

    @Nullable
    Object setMref(@NotNull String mref, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getMref(@NotNull Continuation<? super String> continuation);
}
