package app.ads

import android.app.Activity
import app.qrcode.R
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder

/**
 * Holds the MAX ad controllers and forwards their events to [listener].
 */
class AdManager(
    val activity: Activity?,
    val adUnitIds: List<String>? = null,
    val nativeAdUnitId: String? = null, // native ad unit id
    val bannerAdUnitId: String? = null, // banner ad unit id
    val adUnitId: String? = null,
    val closeDelaySeconds: Int = 5,
    val closeButtonSizeDp: Int = 50,
    val listener: MaxAdListener? = null,
) {
    /**
     * Property initializers run in declaration order, so these listeners must stay above the
     * controllers that receive them.
     */
    private val forwardingListener = ForwardingAdListener(this)
    private val preloadListener = PreloadAdViewListener(this)
    private val bannerListener = BannerAdViewListener(this)
    private val nativeListener = NativeAdListener(this)

    var banner: BannerAd? = null
    /**
     * Stays null when adUnitIds is null.
     */
    var interstitial: InterstitialAdManager? = adUnitIds?.let {
        InterstitialAdManager(activity, adUnitIds, forwardingListener)
    }

    /**
     * Stays null when bannerAdUnitId or activity is null. BannerAdViewListener reads its view to
     * pause refresh.
     */
    var bannerController = bannerAdUnitId?.let {
        activity?.let { MrecAdManager(activity = it, adUnitId = bannerAdUnitId, listener = bannerListener) }
    }
    /**
     * Stays null when nativeAdUnitId is null. The binder maps each native asset to a view in the
     * custom layout.
     */
    var nativeController = nativeAdUnitId?.let {
        NativeAdLoader(activity, nativeAdUnitId, nativeListener, nativeViewBinder())
    }

    /**
     * Read by BannerAdViewListener: while false, loaded banners are paused and no displayed event
     * is sent.
     */
    var bannerReady: Boolean = false
    /**
     * Read by PreloadAdViewListener in the same way for the preloaded banner.
     */
    var displayed: Boolean = false

    var preloadedAd: MaxAd? = null
    var bannerAd: MaxAd? = null
    var nativeAd: MaxAd? = null

    companion object {
        /** Maps each native asset to a view in the custom layout; the detail and banner slots use it too. */
        fun nativeViewBinder(): MaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(R.layout.adstream_custom_game_native)
            .setTitleTextViewId(R.id.ads_native_title_tv)
            .setBodyTextViewId(R.id.ads_native_text_tv)
            .setAdvertiserTextViewId(R.id.ads_native_advertiser_tv)
            .setIconImageViewId(R.id.ads_native_icon)
            .setMediaContentViewGroupId(R.id.ads_native_main_iv)
            .setCallToActionButtonId(R.id.ads_native_action_tv)
            .build()
    }
}
