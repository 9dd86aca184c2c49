/*
 * Builds, once, a lambda kept in lambda_1 that takes a box scope, a playing flag and a click
 * callback. It folds each parameter's change state into dirty, skips the body when the bits allow,
 * and otherwise hands isPlaying to i.d.a.i with an inner lambda that picks the pause or play
 * drawable for a button labelled "play/pause".
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.GenericIconButton_CopVk4A
import i.h.b.m1.f
import i.h.e.d2
import i.h.e.g_2
import i.h.f.h_2
import i.h.f.o.t_2
import i.h.f.o.y0.c
import i.h.f.v.b
import o.d0.b.a
import o.d0.b.s_2
import o.w

internal object `ComposableSingletons$NativeVideoPlaybackControlUIKt` {
    internal var lambda_1: s_2<f, Boolean, a<w>, g_2, Int, w> = d2.k(
        1019496058,
        false,
        { boxScope: f, isPlaying: Boolean, onClick: a<w>, composer: g_2, changed: Int ->
            var dirty = changed
            // Each parameter owns a slot in dirty (0xe, 0x70, 0x380) filled from composer only
            // when changed leaves it empty; changed = 0 with K true, c false, K true gives 4 or 16
            // or 256 = 276.
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.K(boxScope)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.c(isPlaying)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.K(onClick)) 256 else 128
            }
            // 1170 is 2 + 16 + 128 + 1024; dirty = 276 masks to 16, so the body runs.
            if ((dirty and 0x16db) == 1170 && composer.p()) {
                composer.w()
            } else {
                val modifier: h_2 = i.d.a.u0(boxScope.b(h_2.a.b, i.h.f.a.a_2.i), 4)
                i.d.a.i(
                    isPlaying,
                    modifier,
                    null,
                    d2.j(composer, 1776469658, true, { playing: Boolean, innerComposer: g_2, innerChanged: Int ->
                        val innerDirty = if ((innerChanged and 0xe) == 0) {
                            innerChanged or if (innerComposer.c(playing)) 4 else 2
                        } else {
                            innerChanged
                        }
                        // Here 18 is 2 + 16 under mask 0x5b; innerChanged = 0 with c false gives
                        // 2, so the icon is built.
                        if ((innerDirty and 0x5b) == 18 && innerComposer.p()) {
                            innerComposer.w()
                        } else {
                            val icon: c = b.a(
                                if (playing) R.drawable.moloco_twotone_pause_24
                                else R.drawable.moloco_twotone_play_arrow_24,
                                innerComposer,
                                0
                            )
                            GenericIconButton_CopVk4A(
                                icon, onClick, null, false, "play/pause", t_2.d_3, 0L, 0L, null, 0L,
                                innerComposer, ((dirty shr 3) and 0x70) or 0x36008, 972
                            )
                        }
                    }),
                    composer,
                    ((dirty shr 3) and 0xe) or 0xc00,
                    4
                )
            }
        }
    ) as s_2<f, Boolean, a<w>, g_2, Int, w>
}
