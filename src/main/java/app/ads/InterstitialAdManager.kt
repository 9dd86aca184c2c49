/*
 * Creates one MAX interstitial per non-empty ad unit ID, each with its own AdUnitSlot that holds
 * its state and its own listener, and then starts loading all of them. Callers can ask whether any
 * slot is ready and read the revenue of a ready one.
 */
package app.ads

import android.app.Activity
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class InterstitialAdManager(
    activity: Activity?,
    adUnitIds: List<String>,
    internal val listener: MaxAdListener? = null
) {
    internal val slots = ArrayList<AdUnitSlot>()

    init {
        // With a null activity no slots are created, so hasReadyAd returns false and
        // getReadyRevenue returns 0.0.
        if (activity != null) {
            // Create one slot per ad unit ID
            for (adUnitId in adUnitIds) {
                // Skip empty ad unit IDs
                if (adUnitId.isEmpty()) continue

                val slot = AdUnitSlot()
                slot.adUnitId = adUnitId

                val ad = MaxInterstitialAd(adUnitId, activity)

                ad.setListener(InterstitialAdListener(slot, this, ad))

                slot.ad = ad
                slots.add(slot)
            }
            // Loading starts only after every slot has been built and had its listener attached.
            slots.forEach { it.ad?.loadAd() }
        }
    }

    fun hasReadyAd(): Boolean = slots.any { it.isReady }

    fun getReadyRevenue(): Double {
        // Returns the revenue of the first ready slot in ID order, not the highest one.
        for (s in slots) {
            if (s.isReady) {
                return s.revenue
            }
        }
        return 0.0
    }

    class AdUnitSlot {
        var adUnitId: String? = null
        var ad: MaxInterstitialAd? = null
        /**
         * Interval between foreground checks while a retry waits in the background.
         */
        var retryDelayMs = 20000L

        var failureCount = 0.0
        var revenue = 0.0
        /**
         * MainScope dispatches on the main thread, so retry coroutines run there.
         */
        var scope: CoroutineScope = MainScope()

        val isReady: Boolean
            get() = ad?.isReady() ?: false
    }
}
