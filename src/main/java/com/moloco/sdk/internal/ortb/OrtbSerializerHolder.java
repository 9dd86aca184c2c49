/*
 * Holds one static Lazy built by MolocoComponentsKt.lazy around SerializerFactory.INSTANCE, shared
 * by every caller.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.MolocoComponentsKt;

import n.Lazy;

import org.jetbrains.annotations.NotNull;

public final class OrtbSerializerHolder {
    @NotNull
    public static final Lazy serializer = MolocoComponentsKt.lazy(SerializerFactory.INSTANCE);
}
