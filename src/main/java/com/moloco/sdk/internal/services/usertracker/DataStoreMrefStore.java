/*
 * Persists and reads one string value under a fixed key in the injected DataStoreService, exposing
 * both operations as suspend-style calls that take a Continuation.
 */
package com.moloco.sdk.internal.services.usertracker;

import com.moloco.sdk.internal.services.DataStoreService;

import n.Unit;
import n.a0.Continuation;
import n.a0.k.CoroutineSingletons;
import n.e0.c.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation of MrefStore backed by the data store service.
 */
public final class DataStoreMrefStore implements MrefStore {

    @NotNull
    public final DataStoreService dataStoreService;

    public DataStoreMrefStore(@NotNull DataStoreService dataStoreService) {
        Intrinsics.checkNotNullParameter(dataStoreService, "dataStoreService");
        this.dataStoreService = dataStoreService;
    }

    @Override
    @Nullable
    public Object setMref(@NotNull String mref, @NotNull Continuation<? super Unit> continuation) {
        Object result = this.dataStoreService.putString("com.moloco.sdk.mref", mref, continuation);
        // If putString suspended, the COROUTINE_SUSPENDED marker is passed up so the caller
        // suspends too; otherwise the write has finished and Unit is returned in place of
        // putString's own result.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    @Nullable
    public Object getMref(@NotNull Continuation<? super String> continuation) {
        return this.dataStoreService.getString("com.moloco.sdk.mref", continuation);
    }
}
