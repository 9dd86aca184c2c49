package app.history

import app.ads.BannerAd
import app.ads.MrecAdManager
import app.ads.NativeAdLoader
import app.qrcode.R
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.zenlaTia.MainActivity

/**
 * The MAX SDK is up (AdSdkInitRunnable): builds AdManager's ads on its seven units, the banner with its native
 * fallback, the detail slot (MREC and native) and the chain for the next ad, and lets the banner show.
 */
class AdSdkInitListener(private val activity: MainActivity) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.adstream_custom_game_native)
            .setTitleTextViewId(R.id.ads_native_title_tv)
            .setBodyTextViewId(R.id.ads_native_text_tv)
            .setAdvertiserTextViewId(R.id.ads_native_advertiser_tv)
            .setIconImageViewId(R.id.ads_native_icon)
            .setMediaContentViewGroupId(R.id.ads_native_main_iv)
            .setCallToActionButtonId(R.id.ads_native_action_tv)
            .build()
        AdManager.run {
            mainActivity = activity
            active = true
            bannerEnabled = true
            bannerAd = BannerAd(activity, adUnitId1, bannerListener)
            fallbackSlot = NativeAdLoader(activity, adUnitId2, nativeBannerListener, binder)
            mediumAd = MrecAdManager(activity, adUnitId3, mediumListener)
            nativeSlot = NativeAdLoader(activity, adUnitId4, nativeAdListener, binder)
            adChain = app.ads.AdManager(activity, listOf(adUnitId5), adUnitId6, adUnitId7, listener = interstitialListener)
        }
    }
}
