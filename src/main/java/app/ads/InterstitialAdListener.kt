/*
 * Handles interstitial callbacks for one AdUnitSlot. It records the revenue on a successful load,
 * and after a failed load it retries with the same backoff-and-wait-for-foreground pattern,
 * calling loadAd on the ad directly. A hidden or failed display reloads the ad immediately. Every
 * callback is passed on to the manager's optional listener.
 */
package app.ads

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.ActivityManager.getMyMemoryState
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

internal class InterstitialAdListener(
    private val slot: InterstitialAdManager.AdUnitSlot,
    private val manager: InterstitialAdManager,
    private val ad: MaxInterstitialAd
) : MaxAdListener {

    override fun onAdLoaded(maxAd: MaxAd) {
        // Clearing the counter means the next failure starts again at the 5000 ms wait.
        slot.failureCount = 0.0
        slot.revenue = maxAd.revenue

        Log.d(
            "AdStreamLog",
            "Interstitial Loaded => AdUnit: ${maxAd.adUnitId}, Network: ${maxAd.networkName}, " +
                    "Placement: ${maxAd.networkPlacement}, CPM: ${"%.3f".format(maxAd.revenue * 1000)}"
        )
        manager.listener?.onAdLoaded(maxAd)
    }

    override fun onAdLoadFailed(adUnit: String?, error: MaxError?) {
        // The counter from before the increment is the exponent, capped at 4; the first failure
        // gives 1 s, so the wait is 5000 ms, and the longest is 16 s, giving 80000 ms.
        val delayBase = TimeUnit.SECONDS.toMillis(
            2.0.pow(
                min(4.0, slot.failureCount)
            ).toLong()
        )
        slot.failureCount += 1
        Log.d(
            "AdStreamLog",
            "Interstitial Load Failed => AdUnit $adUnit, $error next retry time ${delayBase * 5} ms"
        )
        // The retry runs in the slot's own scope, so this callback and the listener notification
        // below do not wait for it.
        slot.scope.launch {
            delay(delayBase * 5)
            while (true) {
                val appProcessInfo = ActivityManager.RunningAppProcessInfo()
                getMyMemoryState(appProcessInfo)
                if (appProcessInfo.importance !in listOf(
                        RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
                        RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    )
                ) {
                    // Here the log comes before the wait; the loop only ends when the process
                    // importance is foreground or visible.
                    Log.d(
                        "AdStreamLog",
                        "Interstitial Load Failed => App in background, AdUnit ${slot.adUnitId} next retry time ${slot.retryDelayMs} ms"
                    )
                    delay(slot.retryDelayMs)
                } else {
                    break
                }
            }
            ad.loadAd()
        }
        manager.listener?.onAdLoadFailed(adUnit, error)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
        Log.d("AdStreamLog", "Interstitial Display Failed => $error")
        // A display failure reloads right away and does not use the backoff or the failure
        // counter.
        ad.loadAd()
        manager.listener?.onAdDisplayFailed(maxAd, error)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        Log.d("AdStreamLog", "Interstitial Hidden => AdUnit: ${maxAd.adUnitId}")
        ad.loadAd() // preload next
        manager.listener?.onAdHidden(maxAd)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        Log.d("AdStreamLog", "Interstitial Clicked => AdUnit: ${maxAd.adUnitId}")
        manager.listener?.onAdClicked(maxAd)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        Log.d("AdStreamLog", "Interstitial Displayed => AdUnit: ${maxAd.adUnitId}")
        manager.listener?.onAdDisplayed(maxAd)
    }
}
