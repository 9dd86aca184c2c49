/*
 * Runs once the ad SDK reports it is ready and fills the ad fields of this package's AdManager,
 * wiring each ad to its unit id and listener.
 */
package app.history

import app.ads.BannerAd
import app.ads.MrecAdManager
import app.ads.NativeAdLoader
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.zenlaTia.MainActivity

/**
 * The MAX SDK is up (AdSdkInitRunnable): builds AdManager's ads on its seven units, the banner with its native
 * fallback, the detail slot (MREC and native) and the chain for the next ad, and lets the banner show.
 */
class AdSdkInitListener(private val activity: MainActivity) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        // One view binder serves both native loaders below.
        val binder = app.ads.AdManager.nativeViewBinder()
        // Unqualified AdManager is this package's own; app.ads.AdManager is a different type,
        // built here only for the chain. The activity and the flags are set before any ad is made.
        AdManager.run {
            mainActivity = activity
            active = true
            bannerEnabled = true
            bannerAd = BannerAd(activity, bannerAdUnitId, bannerListener)
            fallbackSlot = NativeAdLoader(activity, fallbackAdUnitId, nativeBannerListener, binder)
            mediumAd = MrecAdManager(activity, mediumAdUnitId, mediumListener)
            nativeSlot = NativeAdLoader(activity, nativeAdUnitId, nativeAdListener, binder)
            adChain = app.ads.AdManager(activity, listOf(interstitialAdUnitId), chainNativeAdUnitId, chainBannerAdUnitId, listener = interstitialListener)
        }
    }
}
