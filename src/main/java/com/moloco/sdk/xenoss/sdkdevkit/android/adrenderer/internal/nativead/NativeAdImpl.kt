/*
 * Adapts NativeAdLoader to the NativeAd interface. Loading, load state and prepared assets are
 * delegated to the loader, while asset and privacy clicks are sent to externalLinkHandler. A
 * NativeAdTracker is built lazily from the loader's ORTB response and then cached, so it is only
 * used for link and impression tracking. Until that response exists, tracking calls do nothing.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

import android.app.Activity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import kotlin.time.Duration
import p.a.i0
import p.a.u2.x0

internal class NativeAdImpl(
    activity: Activity,
    adm: String,
    scope: i0,
    private val externalLinkHandler: ExternalLinkHandler,
    private val impressionTrackingUrlTransformer: (String) -> String
) : NativeAd {
    private val adLoader = NativeAdLoader(activity, adm, scope)
    /**
     * The tracker is created on first access once a response exists and is reused afterwards.
     * Before that it stays null, so link and impression tracking are skipped.
     */
    private var tracker: NativeAdTracker? = null
        get() = field
            ?: adLoader.nativeOrtbResponse?.let {
                NativeAdTracker(
                    it.impressionTrackerUrls,
                    it.eventTrackers,
                    urlTransformer = impressionTrackingUrlTransformer
                )
            }.also {
                field = it
            }

    override val preparedAssets: PreparedNativeAssets? by adLoader::preparedNativeAssets

    /**
     * This is also false while no response has loaded.
     */
    override val privacyButtonRequired: Boolean
        get() = adLoader.nativeOrtbResponse?.privacyUrl != null

    override fun handleAssetClick(adAssetViewId: Int?): Boolean {
        // The link of the clicked non-failed asset is preferred, with the response-wide link as a
        // fallback. An id whose asset has no link falls back, and if neither link exists, false is
        // returned.
        val link =
            adAssetViewId?.let {
                adLoader.preparedNativeAssets?.allNonFailedAssets
                    ?.get(it)?.originAsset?.link
            } ?: adLoader.nativeOrtbResponse?.link
            ?: return false

        externalLinkHandler(link.url)
        tracker?.trackLink(link)
        return true
    }

    override fun handlePrivacyClick() {
        adLoader.nativeOrtbResponse?.privacyUrl?.let { privacyUrl ->
            externalLinkHandler(privacyUrl)
        }
    }

    override val isLoaded: x0<Boolean> by adLoader::isLoaded

    override fun load(timeout: Duration, listener: AdLoad.Listener?) {
        adLoader.load(timeout, listener)
    }

    override fun trackImpression() {
        tracker?.trackImpressions()
    }
}
