package com.moloco.sdk.internal.bidtoken;

import o.a.f0;
import o.a.v0;

import org.jetbrains.annotations.NotNull;

public final class BidTokenDispatcher {
    @NotNull
    public static final f0 dispatcher = v0.d;
}
