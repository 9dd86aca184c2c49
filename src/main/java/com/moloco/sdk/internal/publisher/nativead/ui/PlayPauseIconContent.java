package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.MolocoComponentsKt;

import h.h.f.o.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Content of the play/pause toggle. dirty is the flag word of the toggle, and onClick's slot is
 * taken from it.
 */
public final class PlayPauseIconContent extends Lambda implements Function3 {
    public final Function0<Unit> onClick;
    public final int dirty;

    public PlayPauseIconContent(Function0<Unit> onClick, int dirty) {
        super(3);
        this.onClick = onClick;
        this.dirty = dirty;
    }

    @Override
    public Object invoke(Object isPlayingObject, Object composerObject, Object changedObject) {
        boolean isPlaying = (Boolean) isPlayingObject;
        h.h.e.g_2 composer = (h.h.e.g_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        // isPlaying owns bits 1-3 and 18 is 2+16. If the caller left the slot empty, c() decides
        // it, and a result of 4 prevents the skip.
        if ((((changed & 14) == 0 ? changed | (composer.c(isPlaying) ? 4 : 2) : changed) & 91) == 18 && composer.p()) {
            composer.w();
        } else {
            // Shows the pause icon while playing and the play arrow otherwise.
            h.h.f.o.y0.c icon = h.h.f.v.b.a(isPlaying ? app.qrcode.R.drawable.moloco_twotone_pause_24
                    : app.qrcode.R.drawable.moloco_twotone_play_arrow_24, composer, 0);
            // dirty>>3&112 moves onClick from the toggle's bits 7-9 to 4-6, the slot of
            // ControlButton's second argument.
            MolocoComponentsKt.ControlButton(icon, onClick, null, false, "play/pause", t_2.d_3, 0L, 0L, null, 0L, composer,
                    this.dirty >> 3 & 112 | 221192, 972);
        }
        return Unit.INSTANCE;
    }
}
