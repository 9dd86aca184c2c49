/*
 * Loads native ads into a template view built from the given binder and exposes the latest one
 * through isReady, revenue and nativeAdView. All state sits in one session created at
 * construction; an inner listener updates it on each load and relays events to the caller's
 * listener. With no activity or an empty unit id no session exists, so the getters return false,
 * 0.0 or null and load and destroy do nothing. Call load to fetch a fresh ad and destroy when
 * done.
 */
package app.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class NativeAdLoader(
    private val activity: Activity?,
    adUnitId: String,
    internal val listener: MaxNativeAdListener? = null,
    private val viewBinder: MaxNativeAdViewBinder,
) {
    private var session: NativeAdSession? = null

    init {
        if (activity != null && adUnitId != "") {
            val session = NativeAdSession()
            session.adUnitId = adUnitId
            session.adViewTemplate = MaxNativeAdView(viewBinder, activity)
            val loader = MaxNativeAdLoader(session.adUnitId, activity)
            // The listener is attached before the first load so that result reaches the session.
            loader.setNativeAdListener(app.ads.CustomNativeAdListener(session, this, loader))
            session.loader = loader
            session.load()
            this.session = session
        }
    }

    internal class NativeAdSession {
        var retryAttempt: Double = 0.0
        var adUnitId: String? = null
        var loader: MaxNativeAdLoader? = null
        var loadedAd: MaxAd? = null
        var revenue: Double = 0.0
        var adViewTemplate: MaxNativeAdView? = null
        var nativeAdView: MaxNativeAdView? = null
        var loaded = false
        var scope: CoroutineScope = MainScope()
        var timeoutMillis = 20000L

        fun load() {
            // Cleared first so isReady reads false until the next ad arrives; a failed load leaves
            // it false.
            loaded = false
            loader?.loadAd(adViewTemplate)
        }
    }

    fun destroy() {
        session?.let {
            // The scope is cancelled before the last loaded ad and the loader are destroyed.
            it.scope.cancel()
            it.loadedAd?.let { ad -> it.loader?.destroy(ad) }
            it.loader?.destroy()
            // Reset so isReady reads false after destroy.
            it.loaded = false
        }
    }

    val revenue: Double
        get() = session?.revenue ?: 0.0

    val isReady: Boolean
        get() = session?.loaded == true

    fun load() {
        session?.load()
    }

    val nativeAdView: MaxNativeAdView?
        get() = session?.nativeAdView

    private class CustomNativeAdListener(
        private val session: NativeAdSession,
        private val adLoader: NativeAdLoader,
        private val loader: MaxNativeAdLoader,
    ) : MaxNativeAdListener() {
        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
            session.loaded = true
            // The previous ad is destroyed before being replaced, so the session holds only the
            // newest one.
            session.loadedAd?.let { loader.destroy(it) }
            session.loadedAd = ad
            session.nativeAdView = nativeAdView
            session.revenue = ad.revenue
            adLoader.listener?.onNativeAdLoaded(nativeAdView, ad)
        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            adLoader.listener?.onNativeAdLoadFailed(adUnitId, error)
        }

        override fun onNativeAdClicked(ad: MaxAd) {
            adLoader.listener?.onNativeAdClicked(ad)
        }
    }
}
