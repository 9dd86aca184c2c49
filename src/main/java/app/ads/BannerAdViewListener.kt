/*
 * Handles loads of the banner controller built by AdManager: each loaded ad is stored on the
 * manager and reported as loaded, and it is reported as displayed only when manager.bannerReady is
 * true; otherwise the controller's view, if any, stops auto-refresh. All other events are ignored.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

internal class BannerAdViewListener(
    private val manager: AdManager
) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        manager.bannerAd = ad
        manager.listener?.onAdLoaded(ad)

        if (!manager.bannerReady) {
            manager.bannerController?.view?.let {
                it.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                it.stopAutoRefresh()
            }
            return // pause auto-refresh while the banner is not ready
        }

        manager.listener?.onAdDisplayed(ad)
    }

    override fun onAdDisplayed(ad: MaxAd) { }
    override fun onAdHidden(ad: MaxAd) { }
    override fun onAdClicked(ad: MaxAd) { }
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) { }
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) { }
    override fun onAdExpanded(ad: MaxAd) { }
    override fun onAdCollapsed(ad: MaxAd) { }
}
