/*
 * Builds the medium-image native ad view from prepared assets. Main image, title, icon and CTA
 * text are required: if any is missing, createNativeAdView returns null. Sponsored and rating may
 * be null. The assets and click handlers are packed into NativeMediumImageData and drawn by
 * NativeMediumImage inside a ComposeView.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImage
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImageData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class NativeMediumImageAdViewProvider : NativeAdViewProvider {
    override fun createNativeAdView(
        activity: Activity,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: PreparedNativeAssets,
        onAssetClick: (Int) -> Unit,
        onVastCompletionStatus: (Boolean) -> Unit,
        privacyEnabled: Boolean,
        onPrivacyClick: () -> Unit,
        onError: (Int) -> Unit
    ): View? {

        // Checks stop at the first missing required asset. For example, with no main image the
        // title provider is never called.
        val image = assets.provideMainImage(onAssetClick) ?: return null

        // No view without a title
        val title = provideTitle(assets,onAssetClick) ?: return null

        // No view without an icon
        val iconImage = provideIcon(assets, onAssetClick) ?: return null

        // No view without a CTA text
        val cta = provideCTAText(assets, onAssetClick) ?: return null

        // If none exists, do not display
        val sponsored = provideSponsored(assets, onAssetClick)

        // If none exists, do not display
        val rating = provideRating(assets, onAssetClick)

        // Handler for the privacy control, built from privacyEnabled and onPrivacyClick.
        val privacyOnClick = createPrivacyOnClick(privacyEnabled, onPrivacyClick)

        // Click handler for the ad container as a whole, reporting through the same onAssetClick.
        val mainLinkOnClick = createContainerOnClick(onAssetClick)

        // Return the native parent Android view wrapping the Jetpack Compose view
        return NativeAdComposeViewWrapper(activity) {
            // it is the modifier that NativeAdComposeViewWrapper passes to its content.
            NativeMediumImage(
                modifier = it,
                NativeMediumImageData(
                    image = image,
                    title = title,
                    iconImage = iconImage,
                    cta = cta,
                    sponsored = sponsored,
                    rating = rating,
                    privacyOnClick = privacyOnClick,
                    mainOnClick = mainLinkOnClick,
                )
            )
        }
    }

    /**
     * The provider keeps no fields, so there is nothing to release.
     */
    override fun destroy() {}
}
