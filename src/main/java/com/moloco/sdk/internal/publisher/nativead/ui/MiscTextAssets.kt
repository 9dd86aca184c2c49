/*
 * Defines the text pieces of a native ad as thin wrappers around NativeAdText that differ only in
 * font weight, size and colour. Titles use TitleFontWeight and sponsor texts use
 * SponsorTextWeight. Each small variant passes a larger number to j_2.i1 than its medium
 * counterpart: 15 versus 12 for titles, and 12 versus 10 for sponsor text. SponsorLabel is the
 * only one with a fixed text, its own grey colour and no click handler.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import com.moloco.sdk.R
import i.h.f.h_2
import i.h.f.j_2
import i.h.f.v.b
import i.h.f.y.f0.v_2

private val TitleFontWeight = v_2.i
private val SponsorTextWeight = v_2.f
/**
 * Titles and sponsor texts both use this colour, so changing it changes the colour of both.
 */
private val TitleColor = j_2.d(0xFF505050)

@Composable
internal fun TitleSmall(
    modifier: h_2 = h_2.a.b,
    text: String,
    onClick: (() -> Unit)?,
) {
    NativeAdText(
        modifier = modifier,
        text = text,
        color = TitleColor,
        fontWeight = TitleFontWeight,
        fontSize = j_2.i1(15),
        onClick = onClick
    )
}

@Composable
internal fun TitleMedium(
    modifier: h_2 = h_2.a.b,
    text: String,
    onClick: (() -> Unit)?,
) {
    NativeAdText(
        modifier = modifier,
        text = text,
        color = TitleColor,
        fontWeight = TitleFontWeight,
        fontSize = j_2.i1(12),
        onClick = onClick
    )
}

@Composable
internal fun SponsorTextSmall(
    modifier: h_2 = h_2.a.b,
    text: String,
    onClick: (() -> Unit)?
) {
    NativeAdText(
        modifier = modifier,
        text = text,
        color = TitleColor,
        fontWeight = SponsorTextWeight,
        fontSize = j_2.i1(12),
        onClick = onClick
    )
}

@Composable
internal fun SponsorTextMedium(
    modifier: h_2 = h_2.a.b,
    text: String,
    onClick: (() -> Unit)?
) {
    NativeAdText(
        modifier = modifier,
        text = text,
        color = TitleColor,
        fontWeight = SponsorTextWeight,
        fontSize = j_2.i1(10),
        onClick = onClick
    )
}

/**
 * Takes no text or click argument. The text comes from R.string.moloco_sponsored through b, and
 * onClick is fixed to null.
 */
@Composable
internal fun SponsorLabel(
    modifier: h_2 = h_2.a.b
) {
    NativeAdText(
        modifier = modifier,
        text = b(R.string.moloco_sponsored),
        color = j_2.d(0xFF969696),
        fontWeight = SponsorTextWeight,
        fontSize = j_2.i1(8),
        onClick = null
    )
}
