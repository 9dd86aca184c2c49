/*
 * Passes load, hide, display and click events from the InterstitialAdManager built by AdManager
 * straight to the manager's optional listener; load and display failures are received but not
 * passed on.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

internal class ForwardingAdListener(
    private val manager: AdManager
): MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) { manager.listener?.onAdLoaded(ad) }
    override fun onAdHidden(ad: MaxAd) { manager.listener?.onAdHidden(ad) }
    override fun onAdDisplayed(ad: MaxAd) { manager.listener?.onAdDisplayed(ad) }
    override fun onAdClicked(ad: MaxAd) { manager.listener?.onAdClicked(ad) }
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) { }
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) { }
}
