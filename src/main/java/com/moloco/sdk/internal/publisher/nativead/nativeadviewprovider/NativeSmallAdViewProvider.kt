/*
 * Builds a small native ad view from text and image assets only, with no video player. Title, icon
 * and CTA text are required, and any of them missing makes the method return null. Sponsored and
 * rating are passed through even when absent. The assets and click handlers are packed into
 * NativeTemplateBaseData for the NativeSmall composable, which is wrapped in a view. The provider
 * keeps no state between calls.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import android.view.View

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeSmall
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class NativeSmallAdViewProvider : NativeAdViewProvider {

    @Suppress("LongParameterList")
    override fun createNativeAdView(
        activity: Activity,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: PreparedNativeAssets,
        onAssetClick: (assetId: Int?) -> Unit,
        onVastCompletionStatus: (complete: Boolean) -> Unit,
        privacyButtonRequired: Boolean,
        onPrivacyClick: () -> Unit,
        onError: (Int) -> Unit
    ): View? {
        // For example, assets that have a title and icon but no CTA text give null, and no view is
        // built.
        val title = assets.provideTitle(onAssetClick) ?: return null
        val icon = assets.provideIcon(onAssetClick) ?: return null
        val cta = assets.provideCTAText(onAssetClick) ?: return null
        val sponsored = assets.provideSponsored(onAssetClick)
        val rating = assets.provideRating(onAssetClick)
        // Both handlers are built once here and captured by the content lambda, so every run of
        // that lambda reuses the same instances.
        val privacyOnClick = createPrivacyOnClick(privacyButtonRequired, onPrivacyClick)
        val mainLinkOnClick = createContainerOnClick(onAssetClick)
        return NativeAdComposeViewWrapper(activity) {
            NativeSmall(
                it,
                templateBaseData = NativeTemplateBaseData(
                    title = title,
                    sponsored = sponsored,
                    icon = icon,
                    cta = cta,
                    rating = rating,
                    onTermsIconClick = privacyOnClick,
                    onTermsLinkClick = mainLinkOnClick
                )
            )
        }
    }

    /**
     * No controller or scope is held, so this may be called any number of times.
     */
    override fun destroy() {
        // No resources needed to be destroyed
    }
}
