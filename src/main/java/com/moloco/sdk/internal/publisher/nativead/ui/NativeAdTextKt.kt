package com.moloco.sdk.internal.publisher.nativead.ui

import i.h.c.b0
import i.h.e.g_2
import i.h.f.j_2
import i.h.f.o.t_2
import i.h.f.y.f0.i_2
import i.h.f.y.f0.n_2
import i.h.f.y.f0.v_2
import o.d0.b.a
import o.d0.b.p_2
import o.d0.c.s_2
import o.w
import o.y.l_2

/**
 * Built once at file load, so every call shares one font family made from the bundled Inter
 * regular font.
 */
private val NativeAdTextFont: i_2 = n_2(l_2.d(arrayOf(j_2.n(com.moloco.sdk.R.font.inter_regular, null, 0, 0, 14))))

/**
 * A composable function that displays text in a native ad.
 *
 * This function is used to display text in a native ad. It sets up the necessary styling
 * for the text, including the font and click action.
 *
 * @param modifier The modifier to apply to the root element.
 * @param text The text to display in the native ad.
 * @param textColor The color of the text.
 * @param maxLines The maximum number of lines to display.
 * @param fontWeight The weight of the font.
 * @param fontSize The size of the text.
 * @param onClick The callback function to be called when the text is clicked.
 * @param changed Bit flags telling which arguments changed since the last composition.
 * @param defaults Bit flags telling which arguments take their default value.
 */
@Suppress("LongParameterList")
fun NativeAdText_q4OUic4(
    modifier: i.h.f.h_2?,
    text: String,
    textColor: Long,
    maxLines: Int,
    fontWeight: v_2?,
    fontSize: Long,
    onClick: a<w>?,
    composer: g_2,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.m(-593958101)
    var currentModifier = modifier
    var color = textColor
    var lines = maxLines
    var weight = fontWeight
    var size = fontSize

    // Record which arguments changed so the group can be skipped on recomposition.
    val modifierDefault = defaults and 1
    var dirty: Int
    // Each argument gets a 3-bit field in dirty (modifier 0xe, text 0x70, up to onClick 0x380000).
    // A value of 2 means equal to last time, 4 means changed, and 6 means defaulted.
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
        dirty = dirty or (if (restartComposer.K(text)) 32 else 16)
    }
    val colorDefault = defaults and 4
    if (colorDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.i(color)) 256 else 128)
    }
    val maxLinesDefault = defaults and 8
    if (maxLinesDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.h(lines)) 2048 else 1024)
    }
    val fontWeightDefault = defaults and 0x10
    if (fontWeightDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.K(weight)) 16384 else 8192)
    }
    val fontSizeDefault = defaults and 0x20
    if (fontSizeDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (restartComposer.i(size)) 131072 else 65536)
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 1572864
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (restartComposer.K(onClick)) 1048576 else 524288)
    }

    // 599186 is 0x92492, the value 2 in all seven fields with bit 0 clear. The body is skipped
    // only when every argument compared equal and the composer allows skipping.
    if ((dirty and 0x2db6db) == 599186 && restartComposer.p()) {
        restartComposer.w()
    } else {
        // Defaults are resolved only on this path, and a skipped pass keeps the earlier values.
        if (modifierDefault != 0) {
            currentModifier = i.h.f.h_2.a.b
        }
        if (colorDefault != 0) {
            color = t_2.h
        }
        if (maxLinesDefault != 0) {
            lines = 1
        }
        if (fontWeightDefault != 0) {
            weight = null
        }
        if (fontSizeDefault != 0) {
            size = i.h.f.z.l_2.c
        }
        // Flags are moved into the callee's slots: text goes to 0, size to 3 and weight to 5.
        // Slots 6 and 7 are marked 3, and the freshly wrapped modifier gets no flag.
        b0.b(
            text,
            ClickableAssetKt.clickable(currentModifier, onClick),
            color,
            size,
            null,
            weight,
            NativeAdTextFont,
            j_2.i1(0),
            null,
            null,
            0L,
            2,
            false,
            lines,
            null,
            null,
            restartComposer,
            ((dirty shr 3) and 0xe) or 0xd80000 or (dirty and 0x380) or ((dirty shr 6) and 0x1c00) or ((dirty shl 3) and 0x70000),
            (dirty and 0x1c00) or 0x30,
            55056,
        )
    }

    val finalModifier = currentModifier
    val finalColor = color
    val finalLines = lines
    val finalWeight = weight
    val finalSize = size
    // changed or 1 sets bit 0, which the skip mask checks, so a restarted call always runs its
    // body.
    restartComposer.s()?.a(object : s_2<w>(2), p_2<g_2, Int, w> {
        override fun invoke(nextComposer: g_2, ignored: Int): w {
            NativeAdText_q4OUic4(
                finalModifier,
                text,
                finalColor,
                finalLines,
                finalWeight,
                finalSize,
                onClick,
                nextComposer,
                changed or 1,
                defaults,
            )
            return w.a
        }
    })
}
