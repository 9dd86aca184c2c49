/*
 * Draws a gray, clickable column that holds native ad content, with an optional 20dp header row
 * above it that holds the sponsor label and a privacy button. The caller's content lambda runs
 * inside the same column, below the header. It receives a flag saying whether the header was
 * drawn, so it can take over that height when the header is absent. The preview starts with a Load
 * button and swaps in a sample container once the button is tapped.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.Privacy
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorLabel
import com.moloco.sdk.internal.publisher.nativead.ui.clickable

/**
 * Shared by the container and its preview, so both draw the same gray behind the ad.
 */
private val NativeBannerBackground = Color.Gray

/**
 * Composable function that defines the layout for composable ads.
 *
 * This function is used to define the layout for composable ads using specific dimensions and alignment.
 *
 * @param modifier The modifier to be applied to the composable.
 * @param showSponsoredLabel The boolean indicating if sponsored label should be shown.
 * @param privacyOnClick The function to be called when the privacy label is clicked.
 * @param containerOnClick The function to be called when the assets container is clicked.
 * @param content a description of the content.
 */
@Composable
internal fun NativeContainer(
    modifier: Modifier = Modifier,
    showSponsoredLabel: Boolean = false,
    privacyOnClick: (() -> Unit)? = null,
    containerOnClick: (() -> Unit)? = null,
    content: @Composable (ColumnScope.(sponsoredLabelExists: Boolean) -> Unit)
) {

    // The caller's modifier comes first, then background and click handling. The trailing
    // height(IntrinsicSize.Max) sizes the column to its children's maximum intrinsic height,
    // within any size the caller's modifier already fixed.
    Column(
        modifier = modifier
            .background(color = NativeBannerBackground)
            .clickable(containerOnClick)
            .height(IntrinsicSize.Max),
    ) {

        // The header row is drawn when either part is requested. For example, showSponsoredLabel =
        // false with a privacy handler still gives a row, holding only the privacy button.
        val sponsoredLabelExists = showSponsoredLabel || privacyOnClick != null

        if (sponsoredLabelExists) {
            Row(
                modifier = Modifier
                    .height(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label gets a 1dp start and top inset so it does not touch the container
                // edge.
                if (showSponsoredLabel) {
                    SponsorLabel(modifier = Modifier.padding(start = 1.dp, top = 1.dp))
                }
                // The weighted Spacer takes the leftover row width, pushing Privacy to the far
                // end. Because it is added only alongside Privacy, a lone sponsor label stays at
                // the start.
                if (privacyOnClick != null) {
                    Spacer(modifier = Modifier.weight(1f))
                    Privacy(onClick = privacyOnClick)
                }
            }
        }

        // Content is called with this ColumnScope as receiver, so it stacks under the header and
        // can use column-scoped modifiers. The flag lets it size itself to fill the height left
        // over.
        content.invoke(this, sponsoredLabelExists)

    }

}

/**
 * The preview surface is 320x480dp. remember keeps the load flag across recompositions, so tapping
 * Load switches the Box to the container for good.
 */
@Preview(widthDp = 320, heightDp = 480)
@Composable
private fun NativeContainerPreview() {
    MaterialTheme {
        val load = remember { mutableStateOf(false) }
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
            if (load.value) {
                NativeContainer(
                    modifier = Modifier
                        .background(color = NativeBannerBackground)
                        .clickable {}
                        .height(NativeBannerAdSize.height)
                        .width(NativeBannerAdSize.width),
                    showSponsoredLabel = true,
                    privacyOnClick = {},
                    containerOnClick = {},
                ) { sponsoredLabelExists ->
                    val rowModifier = if (sponsoredLabelExists) {
                        // With the header present, the body row gets only BodyHeight, leaving room
                        // for the 20dp sponsor row above it.
                        Modifier
                            .fillMaxWidth()
                            .height(NativeAdSize.BodyHeight)
                    } else {
                        // Without a header, the body also claims SponsoredHeight, filling the
                        // space the header row would have used.
                        Modifier
                            .fillMaxWidth()
                            .height(NativeAdSize.BodyHeight + NativeAdSize.SponsoredHeight)
                    }
                    // The image, text and CTA columns are centered vertically within the
                    // fixed-height body row.
                    Row(
                        modifier = rowModifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.padding(horizontal = 5.dp)) {
                            Text("image")
                        }
                        // This is the only weighted child, so the text column takes all width left
                        // between the image and CTA columns.
                        Column(
                            modifier = Modifier
                                .weight(2.4f)
                                .padding(horizontal = 4.dp),
                            verticalArrangement = Arrangement.Center
                        ) {
                            Text("text")
                        }
                        Column(modifier = Modifier.padding(horizontal = 5.dp)) {
                            Text(text = "CTA")
                        }
                    }
                }
            } else {
                Button(modifier = Modifier.align(Alignment.Center), onClick = { load.value = true }) {
                    Text("Load")
                }
            }
        }
    }
}
