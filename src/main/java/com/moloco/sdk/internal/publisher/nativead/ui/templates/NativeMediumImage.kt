/*
 * Renders the medium native ad template with an image as its main asset. It hands the modifier and
 * the data to NativeMedium and supplies, as the trailing slot, an asynchronously loaded, cropped
 * and clickable main image. The previews render the same sample ad on two screen heights.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import com.moloco.sdk.internal.publisher.nativead.ui.clickable
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.CTA
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Image
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Rating
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.TextField

/**
 * Composable function that defines the layout for composable native ads.
 *
 * This function is used to define the layout for composable native using specific dimensions and alignment.
 *
 * @param modifier The modifier to be applied to the composable.
 * @param data The data for the ad template.
 */
@Composable
internal fun NativeMediumImage(
    modifier: Modifier = Modifier,
    data: NativeMediumImageData,
) {
    NativeMedium(
        modifier,
        data,
    ) {
        // Only the main image is read here; the remaining fields travel to NativeMedium through
        // data.
        val main = data.mainImage
        // Padding comes before weight, so the end gap is counted inside the weighted space.
        // weight(1f) makes the image take the space the slot's scope leaves free along its main
        // axis. The click goes to the image's own handler rather than the whole ad.
        val mainImageModifier = Modifier
            .padding(end = NativeMediumContentHorizontalPadding)
            .weight(weight = 1f)
            .fillMaxWidth()
            .clickable(main.onClick)

        // Coil loads main.uri off the main thread. ContentScale.Crop scales the image to cover its
        // bounds and clips the overflow, so the weighted area is always filled whatever the
        // image's aspect ratio.
        AsyncImage(
            modifier = mainImageModifier,
            model = main.uri,
            contentScale = ContentScale.Crop,
            contentDescription = "main image"
        )
    }
}

/**
 * Both previews share width and dpi but differ in height, with the second also drawing a
 * background, to compare the layout on a shorter and a taller screen.
 */
@Preview(device = "spec:width=411px,height=731px,dpi=420")
@Preview(showBackground = true, device = "spec:width=411px,height=891px,dpi=420")
@Composable
private fun NativeMediumImagePreview() {
    MaterialTheme {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
        ) {
            // The sample data fills every field, including the nullable description and rating
            // (3.5), with no-op click handlers, so the full template is shown.
            NativeMediumImage(
                data = NativeMediumImageData(
                    mainImage = Image(
                        "https://upload.wikimedia.org/wikipedia/commons/a/a7/React-icon.svg",
                        512,
                        512,
                        onClick = {}
                    ),
                    description = TextField("Try it for free today!", onClick = {}),
                    title = TextField("Ad example", onClick = {}),
                    cta = CTA("Install", {}),
                    icon = Image(
                        "https://upload.wikimedia.org/wikipedia/commons/a/a7/React-icon.svg",
                        512,
                        512,
                        onClick = {}
                    ),
                    rating = Rating(3.5, onClick = {}),
                    adOnClick = {},
                    privacyButtonOnClick = {}
                )
            )
        }
    }
}
