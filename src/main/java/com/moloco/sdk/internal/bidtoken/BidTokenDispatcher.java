/*
 * Exposes the Kotlin coroutines IO dispatcher as one static field, read once when the class
 * initializes.
 */
package com.moloco.sdk.internal.bidtoken;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class BidTokenDispatcher {
    @NotNull
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();
}
