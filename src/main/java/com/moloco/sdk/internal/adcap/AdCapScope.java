/*
 * Holds one static scope built once at class load by MolocoComponentsKt.createCoroutineScope from
 * q_2.b and shared by every reader.
 */
package com.moloco.sdk.internal.adcap;

import com.moloco.sdk.MolocoComponentsKt;

import o.a.i0;
import o.a.v2.q_2;

import org.jetbrains.annotations.NotNull;

public final class AdCapScope {
    @NotNull
    public static final i0 scope;

    static {
        scope = MolocoComponentsKt.createCoroutineScope(q_2.b);
    }
}
