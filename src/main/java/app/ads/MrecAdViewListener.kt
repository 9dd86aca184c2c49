/*
 * Passes MREC view callbacks on to its MrecAdManager. It sets the manager's ready flag to true on
 * a load and to false on a failed load or a failed display, stores the revenue on a load, and
 * forwards most events to the manager's optional listener.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

internal class MrecAdViewListener(internal val holder: MrecAdManager) : MaxAdViewAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {
        holder.ready = true
        holder.revenue = maxAd.revenue
        holder.listener?.onAdLoaded(maxAd)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        holder.ready = false
        holder.listener?.onAdLoadFailed(adUnitId, error)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        holder.listener?.onAdClicked(maxAd)
    }

    /**
     * Displayed and hidden events are neither recorded nor forwarded.
     */
    override fun onAdDisplayed(maxAd: MaxAd) {}
    override fun onAdHidden(maxAd: MaxAd) {}
    override fun onAdCollapsed(maxAd: MaxAd) {
        holder.listener?.onAdCollapsed(maxAd)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
        // A display failure also clears ready, so the manager no longer reports the view as
        // usable.
        holder.ready = false
        holder.listener?.onAdDisplayFailed(maxAd, error)
    }

    override fun onAdExpanded(maxAd: MaxAd) {
        holder.listener?.onAdExpanded(maxAd)
    }
}
