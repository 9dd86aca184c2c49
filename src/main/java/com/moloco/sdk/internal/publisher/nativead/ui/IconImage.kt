/*
 * Renders an ad icon from a URI in two variants that differ only in the number passed with the
 * modifier to b1.g (64 or 42) and in the shape value handed to the shared private IconImage. Both
 * public functions pass imageUri and onClick through unchanged. IconImage gives the URI to o_2
 * with a fixed content description.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import i.h.b.m1.b1
import i.h.b.p1.e
import i.h.b.p1.f
import i.h.c.u_2
import i.h.f.h_2
import i.h.f.j_2
import k.m.o_2

/**
 * Built once when the file loads and reused by every call: 7 for the small icon, 5 for the medium
 * one.
 */
private val RoundedCornerShapeSmall = f.a(7)
private val RoundedCornerShapeMedium = f.a(5)

@Composable
fun IconImageSmall(
    modifier: h_2 = h_2.a.b,
    imageUri: String,
    onClick: (() -> Unit)?,
) {
    IconImage(
        modifier = b1.g(modifier, 64),
        imageUri = imageUri,
        roundedCornerShape = RoundedCornerShapeSmall,
        onClick = onClick
    )
}

@Composable
fun IconImageMedium(
    modifier: h_2 = h_2.a.b,
    imageUri: String,
    onClick: (() -> Unit)?,
) {
    IconImage(
        modifier = b1.g(modifier, 42),
        imageUri = imageUri,
        roundedCornerShape = RoundedCornerShapeMedium,
        onClick = onClick
    )
}

@Composable
private fun IconImage(
    modifier: h_2 = h_2.a.b,
    imageUri: String,
    roundedCornerShape: e,
    onClick: (() -> Unit)?,
) {
    // Clip to the rounded shape first, then make the clipped icon clickable.
    o_2(
        url = imageUri,
        contentDescription = "ad icon",
        modifier = clickable(
            j_2.e0(modifier, roundedCornerShape),
            onClick = onClick
        ),
        contentScale = i.h.f.r.e.a.b_3
    )
}

/**
 * Preview only: shows the small variant with a placeholder image name and a no-op click handler.
 */
@Composable
private fun IconImagePreview() {
    u_2(
        icon = {
            IconImageSmall(
                imageUri = "mock_native_ad_image_square.jpg",
                onClick = { },
            )
        }
    )
}
