/*
 * Builds the native ad call-to-action buttons. A private CTA composable draws a Material Button
 * with a molocoBlue background, white content and one line of semi-bold text. The two public
 * variants only fix its size, shape and font size: CTAMedium is full width, 33dp high and square,
 * while CTASmall is 94 by 30dp with slightly rounded corners.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.moloco.sdk.internal.molocoBlue

// CTAButton styles
private val CTASmallShape = RoundedCornerShape(3)
/**
 * RoundedCornerShape(3) above takes an integer percent of the shorter side, so at 30dp high the
 * small button's corners round by about 0.9dp.
 */
private val CTASmallFontSize = 10.sp
private val CTAMediumShape: Shape = RectangleShape
private val CTAMediumFontSize = 12.sp
/**
 * It gives 10dp horizontally and none vertically, so text fits the 30dp and 33dp heights.
 */
private val CTAPaddingValues = PaddingValues(10.dp, 0.dp)

@Composable
private fun CTA(
    modifier: Modifier = Modifier,
    shape: Shape,
    fontSize: TextUnit,
    text: String,
    onClick: () -> Unit
) {
    // Only the background and content colours are overridden, and the modifier is applied as
    // given, so the button's size comes from the variant that calls CTA.
    Button(
        modifier = modifier,
        contentPadding = CTAPaddingValues,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = molocoBlue,
            contentColor = Color.White
        ),
        onClick = onClick
    ) {
        // Limiting the label to one line keeps it inside the fixed button height; longer text does
        // not wrap onto a second line.
        NativeAdText(
            text = text,
            maxLines = 1,
            fontWeight = FontWeight.SemiBold,
            fontSize = fontSize
        )
    }
}

// region: CTA-Medium

// CTA Medium button
@Composable
fun CTAMedium(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // fillMaxWidth takes all the width the parent offers while the height stays at 33dp, so the
    // medium button's width depends on its container.
    CTA(
        modifier = modifier
            .fillMaxWidth()
            .height(33.dp),
        shape = CTAMediumShape,
        fontSize = CTAMediumFontSize,
        text = text,
        onClick = onClick
    )
}

// endregion

// region: CTA-Small

// CTA Small button
@Composable
fun CTASmall(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    CTA(
        modifier = modifier
            .size(94.dp, 30.dp),
        shape = CTASmallShape,
        fontSize = CTASmallFontSize,
        text = text,
        onClick = onClick
    )
}

// endregion

// region: CTA Preview

@Preview(showBackground = true)
@Composable
private fun CTAPreview() {
    // This is for the IDE preview only and shows a default Material Button with sample text, not
    // the styled CTA variants.
    MaterialTheme {
        Button(
            modifier = Modifier.clickable {},
            onClick = {}
        ) {
            NativeAdText(text = "ABC")
        }
    }
}

// endregion
