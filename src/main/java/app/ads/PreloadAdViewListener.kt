/*
 * Handles loads of a preloaded banner for AdManager: the ad is stored in preloadedAd and reported
 * as loaded, then either manager.banner's refresh is paused, when displayed is false, or the ad is
 * also reported as displayed. Every other event is ignored.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

internal class PreloadAdViewListener(
    private val manager: AdManager
): MaxAdViewAdListener {
    override fun onAdExpanded(ad: MaxAd) { }

    override fun onAdCollapsed(ad: MaxAd) { }

    override fun onAdLoaded(ad: MaxAd) {
        manager.preloadedAd = ad
        manager.listener?.onAdLoaded(ad)
        // keep the preloaded banner paused until it is displayed
        if (!manager.displayed) manager.banner?.pauseAutoRefresh()
        else manager.listener?.onAdDisplayed(ad)
    }

    override fun onAdDisplayed(ad: MaxAd) { }
    override fun onAdHidden(ad: MaxAd) { }
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) { }
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) { }
    override fun onAdClicked(ad: MaxAd) { }
}
