/*
 * Receives AdManager's native ad results: a loaded ad goes to the manager's listener first and is
 * then kept in manager.nativeAd; failures and clicks are ignored.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

internal class NativeAdListener(
    private val manager: AdManager
) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
        manager.listener?.onAdLoaded(ad)
        manager.nativeAd = ad
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) { }
    override fun onNativeAdClicked(ad: MaxAd) {}
}
