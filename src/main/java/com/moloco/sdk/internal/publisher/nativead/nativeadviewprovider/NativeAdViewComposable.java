/*
 * Wraps a content function in NativeAdBoxContent and hands it, through d2.j, to u.a, so content is
 * reached as NativeAdViewComposable, then NativeAdBoxContent, then content.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider;

import h.h.c.u;
import h.h.e.d2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NativeAdViewComposable extends Lambda implements Function2 {
    public final Function3<h.h.f.h_2, h.h.e.g_2, Integer, Unit> content;

    @Override
    public Object invoke(Object composerObject, Object changed) {
        h.h.e.g_2 composer = (h.h.e.g_2) composerObject;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 0xb) == 2 && composer.p()) {
            composer.w();
        } else {
            u.a(null, null, null, (Function2) d2.j(composer, -1783088154, true, new NativeAdBoxContent(content)), composer, 3072, 7);
        }
        return Unit.INSTANCE;
    }

    public NativeAdViewComposable(Function3<? super h.h.f.h_2, ? super h.h.e.g_2, ? super Integer, Unit> content) {
        super(2);
        this.content = (Function3<h.h.f.h_2, h.h.e.g_2, Integer, Unit>) content;
    }
}
