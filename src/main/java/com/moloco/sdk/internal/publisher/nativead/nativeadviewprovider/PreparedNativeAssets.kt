/*
 * Turns prepared native ad assets into the template data used by the native ad UI. Each provider
 * reads one fixed-key entry from images, titles or data and returns null when that entry is
 * absent, so a missing asset simply drops out of the template. Every click handler reports to one
 * shared callback: asset clicks pass their id, and container clicks pass null.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets

// Return clickable for the clickable and null for the non-clickable `NativeAsset`s, so that they could be passed directly to the `Modifier.clickable` function.
fun PreparedNativeAsset.createOnClick(onAssetIdClick: (Int?) -> Unit): (() -> Unit)? = if (link != null) {
    { onAssetIdClick(id) }
} else {
    // For example, an asset with id 3 and a link gives a lambda that calls onAssetIdClick(3),
    // while an asset without a link gives null whatever its id.
    null
}

fun PreparedNativeAssets.provideIcon(
    onAssetIdClick: (Int?) -> Unit
): NativeTemplateBaseData.Image? =
    images[0]?.let { icon ->
        NativeTemplateBaseData.Image(
            uri = icon.precachedAssetUri,
            onClick = icon.createOnClick(onAssetIdClick)
        )
    }

fun PreparedNativeAssets.provideTitle(
    onAssetIdClick: (Int?) -> Unit
): NativeTemplateBaseData.TextField? =
    titles[4]?.let { title ->
        NativeTemplateBaseData.TextField(
            text = title.text,
            onClick = title.createOnClick(onAssetIdClick)
        )
    }

fun PreparedNativeAssets.provideDescription(
    onAssetIdClick: (Int?) -> Unit
): NativeTemplateBaseData.TextField? =
    titles[6]?.let { description ->
        NativeTemplateBaseData.TextField(
            text = description.text,
            onClick = description.createOnClick(onAssetIdClick)
        )
    }

/**
 * The CTA handler is built directly rather than through createOnClick, so the CTA reports its id
 * when clicked even if the asset has no link.
 */
fun PreparedNativeAssets.provideCTAText(
    onAssetIdClick: (Int?) -> Unit
): NativeTemplateBaseData.CTA? =
    data[8]?.let { ctaText ->
        NativeTemplateBaseData.CTA(
            text = ctaText.value,
            onClick = { onAssetIdClick(ctaText.id) }
        )
    }

fun PreparedNativeAssets.provideSponsored(
    onAssetIdClick: (Int?) -> Unit
): NativeTemplateBaseData.TextField? =
    data[5]?.let { sponsored ->
        NativeTemplateBaseData.TextField(
            text = sponsored.value,
            onClick = sponsored.createOnClick(onAssetIdClick)
        )
    }

fun PreparedNativeAssets.provideRating(
    onAssetIdClick: (Int?) -> Unit
): NativeTemplateBaseData.Rating? =
    data[7]?.let { rating ->
        val ratingValue = rating.value.toFloatOrNull() ?: 0F
        // A value that is not a number, such as "4.5 stars", parses to 0F, while "4.5" gives 4.5F;
        // the scale maximum is fixed at 5 for every asset.
        val ratingMax = 5
        val onClick = rating.createOnClick(onAssetIdClick)
        NativeTemplateBaseData.Rating(
            ratingValue = ratingValue,
            ratingMax = ratingMax,
            onClick = onClick
        )
    }

/**
 * This always returns a non-null handler despite the nullable type.
 */
fun createContainerOnClick(
    onAssetIdClick: (Int?) -> Unit
): (() -> Unit)? =
    {
        onAssetIdClick(null)
    }

/**
 * This returns onPrivacyClick itself rather than wrapping it.
 */
fun createPrivacyOnClick(
    shouldDisplayOpenPrivacyButton: Boolean,
    onPrivacyClick: () -> Unit
): (() -> Unit)? = if (shouldDisplayOpenPrivacyButton) {
    onPrivacyClick
} else {
    null // Hide Privacy button when it is not on.
}
