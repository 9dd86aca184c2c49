/*
 * Lays out the medium native ad inside NativeContainer: a header row with the icon, title and
 * optional sponsor and rating lines, then caller-supplied content, then the CTA button. The
 * content lambda is invoked with the container lambda's ColumnScope receiver, so the header row,
 * the content and the CTA stack vertically in that order. Other templates fill the middle slot and
 * reuse NativeMediumContentHorizontalPadding so that slot lines up with the header.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.CTAMedium
import com.moloco.sdk.internal.publisher.nativead.ui.IconImageMedium
import com.moloco.sdk.internal.publisher.nativead.ui.RatingMedium
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorTextMedium
import com.moloco.sdk.internal.publisher.nativead.ui.TitleMedium

@Composable
internal fun NativeMedium(
    modifier: Modifier = Modifier,
    data: NativeTemplateBaseData,
    content: @Composable ColumnScope.() -> Unit
) {
    // The sponsored label is shown only when a sponsor field exists, so one null check drives both
    // the label and the sponsor text line below. The header row's top padding is 0 dp when the
    // container passes visible as true and 16 dp otherwise.
    NativeContainer(
        modifier = modifier,
        showSponsoredLabel = data.sponsored != null,
        privacyOnClick = data.privacyOnClick,
        containerOnClick = data.mainLinkOnClick
    ) { visible ->
        Row(
            modifier = Modifier
                .padding(
                    start = NativeMediumContentHorizontalPadding,
                    end = NativeMediumContentHorizontalPadding,
                    top = if (visible) 0.dp else 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconImageMedium(
                uri = data.icon.uri,
                onClick = data.icon.onClick
            )
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
            ) {
                TitleMedium(
                    text = data.title.text,
                    onClick = data.title.onClick
                )
                data.sponsored?.let {
                    SponsorTextMedium(text = it.text, onClick = it.onClick)
                }
                data.rating?.let {
                    // stars goes through toInt, so a fractional Float or Double such as 4.7 is
                    // shown as 4.
                    RatingMedium(
                        rating = it.stars.toInt(),
                        outOf = it.outOf,
                        onClick = it.onClick
                    )
                }
            }
        }
        // The slot sits between the header and the CTA, so a child that uses weight gets the
        // column height the header and CTA leave over.
        content()
        CTAMedium(
            text = data.cta.text,
            onClick = data.cta.onClick
        )
    }
}

@Preview
@Composable
private fun NativeMediumPreview() {
    MaterialTheme {
    }
}

internal val NativeMediumContentHorizontalPadding = 19.dp
