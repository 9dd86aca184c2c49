/*
 * Draws the privacy icon as a clickable image and wraps it in a preview. Privacy checks modifier
 * and onClick against the incoming changed and defaults masks to build a dirty mask. It skips
 * drawing when both are marked unchanged; otherwise it fills in the default modifier, sizes it
 * with 20f and attaches onClick through ClickableAssetKt.clickable. Both functions register a
 * lambda that calls them again with changed or 1.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import i.h.b.m1.d1
import i.h.c.r_2
import i.h.c.u_2
import i.h.e.g_2
import i.h.f.h_2
import i.h.f.o.t_2
import i.h.f.u.g1
import i.h.f.v.b
import o.d0.b.a
import o.d0.b.p_2
import o.d0.c.s_2
import o.w

internal fun Privacy(
    modifier: h_2?,
    onClick: a<w>,
    composer: g_2,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.m(-2024359994)
    var currentModifier = modifier

    // Record which arguments changed so the group can be skipped on recomposition.
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.K(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.K(onClick)) 32 else 16)
    }

    // 0x5b keeps bits 0, 1, 3, 4 and 6, and 18 means the modifier bits equal 2 and the onClick
    // bits equal 16. Example: with defaults 0, changed 0 and both K checks false, dirty is 2 or 16
    // = 18, so drawing is bypassed when p() is true.
    if ((dirty and 0x5b) == 18 && restartComposer.p()) {
        restartComposer.w()
    } else {
        if (modifierDefault != 0) {
            currentModifier = h_2.a.b
        }
        val size = 20f
        // A null modifier without bit 1 of defaults set reaches !! and throws
        // NullPointerException.
        val sizedModifier = currentModifier!!.F(d1(size, size, size, size, false, g1.a_4, null))
        r_2.a(
            b.a(com.moloco.sdk.R.drawable.moloco_privacy, restartComposer, 0),
            "privacy",
            ClickableAssetKt.clickable(sizedModifier, onClick),
            t_2.h,
            restartComposer,
            3128,
            0,
        )
    }

    val finalModifier = currentModifier
    restartComposer.s()?.a(object : s_2<w>(2), p_2<g_2, Int, w> {
        override fun invoke(nextComposer: g_2, ignored: Int): w {
            Privacy(finalModifier, onClick, nextComposer, changed or 1, defaults)
            return w.a
        }
    })
}

private fun PrivacyPreview(composer: g_2, changed: Int) {
    val restartComposer = composer.m(-639738723)
    if (changed == 0 && restartComposer.p()) {
        restartComposer.w()
    } else {
        u_2.a(
            null,
            null,
            null,
            `ComposableSingletons$PrivacyKt`.INSTANCE.`getLambda_1$moloco_sdk_release`(),
            restartComposer,
            3072,
            7,
        )
    }
    restartComposer.s()?.a(object : s_2<w>(2), p_2<g_2, Int, w> {
        override fun invoke(nextComposer: g_2, ignored: Int): w {
            PrivacyPreview(nextComposer, changed or 1)
            return w.a
        }
    })
}
