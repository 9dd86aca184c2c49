/*
 * Invokes a stored three-argument content function, unless the changed flags and the composer's
 * p() lead to a call to w() instead.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider;

import h.h.b.m1.b1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NativeAdBoxContent extends Lambda implements Function2 {
    public final Function3<h.h.f.h_2, h.h.e.g_2, Integer, Unit> content;

    @Override
    public Object invoke(Object composerObject, Object changed) {
        h.h.e.g_2 composer = (h.h.e.g_2) composerObject;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 0xb) == 2 && composer.p()) {
            composer.w();
        } else {
            // content receives the value b1.d returns for h_2.a.b, the composer and the constant
            // 6.
            content.invoke(b1.d(h.h.f.h_2.a.b, 0.0F, 1), composer, 6);
        }
        return Unit.INSTANCE;
    }

    public NativeAdBoxContent(Function3<? super h.h.f.h_2, ? super h.h.e.g_2, ? super Integer, Unit> content) {
        super(2);
        this.content = (Function3<h.h.f.h_2, h.h.e.g_2, Integer, Unit>) content;
    }
}
