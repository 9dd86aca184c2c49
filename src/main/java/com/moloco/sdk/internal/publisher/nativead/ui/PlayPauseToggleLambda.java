/*
 * Draws the play/pause control inside a box scope. invoke records slots for boxScope, isPlaying
 * and onClick, skips on the 5851/1170 test, and otherwise aligns a modifier in the scope and
 * passes isPlaying plus a PlayPauseIconContent built from onClick and dirty to h.d.a.i.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import h.h.e.d2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class PlayPauseToggleLambda extends Lambda implements Function5 {
    public static final PlayPauseToggleLambda instance = new PlayPauseToggleLambda();

    public PlayPauseToggleLambda() {
        super(5);
    }

    @Override
    public Object invoke(Object boxScopeObject, Object isPlayingObject, Object onClickObject, Object composerObject, Object changedObject) {
        h.h.b.m1.f_2 boxScope = (h.h.b.m1.f_2) boxScopeObject;
        boolean isPlaying = (Boolean) isPlayingObject;
        Function0 onClick = (Function0) onClickObject;
        h.h.e.g_2 composer = (h.h.e.g_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        int dirty;
        if ((changed & 14) == 0) {
            dirty = (composer.K(boxScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            // isPlaying is a boolean, so c rather than K picks 32 or 16.
            dirty |= composer.c(isPlaying) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composer.K(onClick) ? 256 : 128;
        }
        if ((dirty & 5851) == 1170 && composer.p()) {
            composer.w();
        } else {
            h.h.f.h_2.a companion = h.h.f.h_2.a.b;
            h.h.f.h_2 toggleModifier = h.d.a.u0(boxScope.a(companion, h.h.f.a.a_2.i), 4);
            // dirty >> 3 & 14 moves isPlaying from bits 4-6 to h.d.a.i's first slot;
            // PlayPauseIconContent takes onClick from bits 7-9 of the same dirty.
            h.d.a.i(isPlaying, toggleModifier, null, d2.j(composer, 1776469658, true, new PlayPauseIconContent(onClick, dirty)), composer, dirty >> 3 & 14 | 3072, 4);
        }
        return Unit.INSTANCE;
    }
}
