/*
 * Wraps one MAX banner view that starts loading as soon as it is built, keeping the last result in
 * loaded and revenue and passing most events to an optional listener. The constructor wires the
 * inner listener, then sizes the view, then requests an ad, so the first result is never missed;
 * pauseAutoRefresh can then freeze rotation.
 */
package app.ads

import android.app.Activity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils

class BannerAd(
    private val activity: Activity,
    adUnitId: String,
    private val listener: MaxAdViewAdListener? = null
) {
    var adView = MaxAdView(adUnitId, activity)
    var loaded = false
    var revenue = 0.0

    init {
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd) { listener?.onAdExpanded(ad) }
            override fun onAdCollapsed(ad: MaxAd) { listener?.onAdCollapsed(ad) }
            // Success sets loaded and copies the ad's revenue before the outer listener runs, so
            // that listener already sees the updated fields.
            override fun onAdLoaded(ad: MaxAd) {
                loaded = true
                revenue = ad.revenue
                listener?.onAdLoaded(ad)
            }

            override fun onAdDisplayed(ad: MaxAd) { }
            override fun onAdHidden(ad: MaxAd) { }
            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                loaded = false
                listener?.onAdLoadFailed(adUnitId, error)
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                loaded = false
                listener?.onAdDisplayFailed(ad, error)
            }

            override fun onAdClicked(ad: MaxAd) { listener?.onAdClicked(ad) }
        })

        // The adaptive banner height for this activity comes in dp and is converted to pixels for
        // the layout params.
        val heightPx = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).height)
        // Stretch to the width of the screen.
        adView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)

        adView.setExtraParameter("adaptive_banner", "true")
        adView.loadAd()
    }

    fun pauseAutoRefresh() {
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        adView.stopAutoRefresh()
    }
}
