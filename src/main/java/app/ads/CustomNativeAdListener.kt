/*
 * Receives native-ad callbacks from the AppLovin MAX loader for one NativeAdSession, stores the
 * loaded ad and its view in that session, and passes each of the three events on to the
 * NativeAdLoader's optional listener. On a failed load it starts a coroutine in the session's
 * scope. That coroutine waits an exponentially growing delay, then keeps checking whether the
 * process is foreground or visible before it calls the session's load again. A successful load
 * resets the retry counter, so the shortest wait applies again after the next failure.
 */
package app.ads

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.ActivityManager.getMyMemoryState
import android.util.Log
import android.widget.RelativeLayout
import app.ads.NativeAdLoader.NativeAdSession
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

internal class CustomNativeAdListener(
    private val adState: NativeAdSession,
    private val manager: NativeAdLoader,
    private val loader: MaxNativeAdLoader
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
        val adUnitId = nativeAd.adUnitId.toString()
        val networkName = nativeAd.networkName.toString()
        val placement = nativeAd.networkPlacement.toString()
        // Revenue is per impression, so multiplying by 1000 gives CPM; for example, 0.0025 is
        // logged as "2.500".
        val cpm = "%.3f".format(nativeAd.revenue * 1000)

        Log.d(
            "AdStreamLog",
            "Native Loaded => AdUnit: $adUnitId, Network: $networkName, Placement: $placement, CPM: $cpm"
        )

        // Resetting to zero makes the next failure wait 2^0 = 1 s times five, which is 5000 ms.
        adState.retryAttempt = 0.0

        // Update revenue
        adState.revenue = nativeAd.revenue
        // The previous ad is destroyed through the loader before it is replaced, so the session
        // only ever holds the newest ad.
        adState.loadedAd?.let { loader.destroy(it) }
        adState.loadedAd = nativeAd
        adState.nativeAdView = nativeAdView
        // The view fills the parent's width and sizes its height to its content; nothing happens
        // when the view is null.
        nativeAdView?.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        // The flag is set only after the ad and view are stored, so anyone who sees it true finds
        // both in place.
        adState.loaded = true
        manager.listener?.onNativeAdLoaded(nativeAdView, nativeAd)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        // Exponent is the failure counter, at most 4.0. For example, an
        // exponent of 3 gives 2^3 = 8 s = 8000 ms, and the wait is five times that, 40000 ms.
        val delayBase = TimeUnit.SECONDS.toMillis(
            2.0.pow(min(4.0, adState.retryAttempt))
                .toLong()
        )

        adState.retryAttempt += 1 // Increase exponent

        Log.d(
            "AdStreamLog",
            "Native Load Failed => AdUnit $adUnitId, $error next retry time ${delayBase * 5} ms"
        )
        // The callback returns at once and the listener below is told of the failure before any
        // retry runs; the wait longest reaches 16 s times five, which is 80000 ms, from the fifth
        // failure on.
        adState.scope.launch {
            delay(delayBase * 5)
            while (true) {
                val appProcessInfo = ActivityManager.RunningAppProcessInfo()
                // This fills the info object with the current process's importance, which the
                // check below reads.
                getMyMemoryState(appProcessInfo)
                if (appProcessInfo.importance !in listOf(
                        RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
                        RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    )
                ) {
                    // While the app is neither foreground nor visible, it waits the session's
                    // timeout between checks, so the loop only ends once the app is shown.
                    delay(adState.timeoutMillis)

                    Log.d(
                        "AdStreamLog",
                        "Native Load Failed => App in background, AdUnit ${adState.adUnitId} next retry time ${adState.timeoutMillis} ms"
                    )
                } else {
                    break
                }
            }
            adState.load()
        }

        manager.listener?.onNativeAdLoadFailed(adUnitId, error)
    }

    override fun onNativeAdClicked(nativeAd: MaxAd) {
        manager.listener?.onNativeAdClicked(nativeAd)
    }
}
