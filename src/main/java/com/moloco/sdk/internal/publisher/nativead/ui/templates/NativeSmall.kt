/*
 * Lays out a compact native ad as a single row. The icon sits on the left, next to a column that
 * puts the title above a row holding the optional sponsor text and rating, followed by the
 * call-to-action. Every value and click handler comes from one NativeTemplateBaseData.
 * NativeContainer wraps the row, gets the privacy and main-link handlers, and tells the content
 * whether to drop its top padding. A preview renders the layout with sample values.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.CTASmall
import com.moloco.sdk.internal.publisher.nativead.ui.IconImageSmall
import com.moloco.sdk.internal.publisher.nativead.ui.RatingSmall
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorTextSmall
import com.moloco.sdk.internal.publisher.nativead.ui.TitleSmall

private val ContentHorizontalPadding = 14.dp
/**
 * Always applied to the bottom of the content, and to the top unless the container asks for the
 * top padding to be removed.
 */
private val ContentVerticalPadding = 18.dp
/**
 * The same gap separates the icon from the text column and the sponsor/rating column from the CTA.
 */
private val AssetHorizontalPadding = 10.dp

@Suppress("FunctionNaming")
@Composable
internal fun NativeSmall(
    modifier: Modifier = Modifier,
    data: NativeTemplateBaseData,
) {
    // The container decides whether the top padding is dropped and passes that in as
    // removeTopPadding. showSponsoredLabel is true whenever a sponsored field is present.
    NativeContainer(
        modifier = modifier,
        showSponsoredLabel = data.sponsored != null,
        privacyOnClick = data.privacyOnClick,
        containerOnClick = data.mainLinkOnClick,
    ) { removeTopPadding ->
        val contentModifier = Modifier.padding(
            start = NativeMediumContentHorizontalPadding,
            top = if (removeTopPadding) 0.dp else ContentVerticalPadding,
            end = NativeMediumContentHorizontalPadding,
            bottom = ContentVerticalPadding
        )
        // Vertical centering lines the icon up against the text column, which is usually the
        // taller of the two.
        Row(
            modifier = contentModifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconImageSmall(
                uri = data.icon.uri,
                onClick = data.icon.onClick,
            )
            Column(modifier = Modifier.padding(start = AssetHorizontalPadding)) {
                TitleSmall(
                    text = data.title.text,
                    onClick = data.title.onClick
                )
                Row {
                    // weight(1f) gives this column whatever width is left after the CTA is
                    // measured, so the CTA keeps its natural width at the end of the row. If both
                    // sponsored and rating are null, the column is empty but still fills that
                    // space.
                    Column(modifier = Modifier.weight(1f)) {
                        if (data.sponsored != null) {
                            SponsorTextSmall(
                                text = data.sponsored.text,
                                onClick = data.sponsored.onClick
                            )
                        }
                        if (data.rating != null) {
                            // toInt truncates toward zero, so a rating of 4.5 is drawn as 4 stars;
                            // outOf is passed through unchanged.
                            RatingSmall(
                                stars = data.rating.stars.toInt(),
                                outOf = data.rating.outOf,
                                onClick = data.rating.onClick
                            )
                        }
                    }
                    CTASmall(
                        modifier = Modifier.padding(start = AssetHorizontalPadding),
                        text = data.cta.text,
                        onClick = data.cta.onClick
                    )
                }
            }
        }
    }
}

@Suppress("FunctionNaming")
@Preview
@Composable
private fun NativeSmallPreview() {
    MaterialTheme {
        // The CTA needs a lambda here because its onClick is not nullable, unlike the other
        // handlers. With this data the rating renders as 4 out of 5.
        NativeSmall(
            data = NativeTemplateBaseData(
                title = NativeTemplateBaseData.TextField("Title", null),
                sponsored = NativeTemplateBaseData.TextField("Sponsored", null),
                icon = NativeTemplateBaseData.Image("", null),
                rating = NativeTemplateBaseData.Rating(4.5f, 5, null),
                cta = NativeTemplateBaseData.CTA("Install") {},
                privacyOnClick = null,
                mainLinkOnClick = null,
            )
        )
    }
}
