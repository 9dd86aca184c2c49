/*
 * Holds the app's ad state in one process-wide object and decides which loaded ad fills each slot.
 * Banner and native-banner loads call showBanner. showBanner lets startCountdown put the
 * better-paying of the banner and the fallback native ad into topLayout, then attaches that layout
 * to the activity's banner bar or defers to the web view. An AdCountdownTimer, shared through
 * countdownTimer and countdownMillis, reloads the fallback and calls showBanner again when it
 * ends. refreshMedium fills mediumLayout the same way, showNextAd shows the best-paying ready ad
 * of the chain, and destroy releases everything.
 */
package app.history

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.AdManager as AdChain
import app.ads.BannerAd
import app.ads.DialogCloseCountdownTimer
import app.ads.DialogCloseCountdownTimerB
import app.ads.DialogCloseCountdownTimerC
import app.ads.MrecAdManager
import app.ads.NativeAdLoader
import app.qrcode.R
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.zenlaTia.MainActivity
import com.zenlaTia.WebViewActivity
import kotlinx.coroutines.cancel

/**
 * Every field is a mutable global that the listeners, the timer and the screens read and write.
 */
object AdManager {

    /**
     * Like the other suppressed fields, this keeps an ad object alive for the life of the process,
     * until destroy releases its view.
     */
    @SuppressLint("StaticFieldLeak")
    var bannerAd: BannerAd? = null

    @SuppressLint("StaticFieldLeak")
    var nativeSlot: NativeAdLoader? = null

    @SuppressLint("StaticFieldLeak")
    var mediumAd: MrecAdManager? = null

    @SuppressLint("StaticFieldLeak")
    var adChain: AdChain? = null

    @SuppressLint("StaticFieldLeak")
    var fallbackSlot: NativeAdLoader? = null

    /**
     * When set, this screen receives showInlineAd from the native and medium load callbacks, but
     * only while its adShown is false.
     */
    var nativeScreen: DetailFragment? = null

    var mainActivity: MainActivity? = null

    var bannerEnabled = false
    /**
     * showBanner does nothing while this is false. destroy sets it to false before releasing the
     * ads, so later callbacks return early.
     */
    var active = false
    /**
     * When true, each medium ad load calls refreshMedium to place the winner in mediumLayout.
     */
    var pendingMedium = false
    var mediumShowing = false

    var webViewActivity: WebViewActivity? = null
    /**
     * When true, showBanner skips the banner bar and asks webViewActivity to show its inline
     * banner instead.
     */
    var webViewShowing = false

    /**
     * A non-null value means a refresh countdown is running. startCountdown will not start
     * another, so whatever stops the timer must also set this to null.
     */
    var countdownTimer: CountDownTimer? = null
    /**
     * Length in milliseconds of the next countdown. onTick stores the time left, so a timer
     * cancelled in the background resumes from there, and onFinish resets this to 20000.
     */
    var countdownMillis = 20000L

    /**
     * The layout is created with mainActivity's application context on first access and kept
     * afterwards, so it holds no activity once destroy clears mainActivity.
     */
    val topLayout by lazy { RelativeLayout(mainActivity?.applicationContext) }
    val mediumLayout by lazy { RelativeLayout(mainActivity?.applicationContext) }

    val bannerAdUnitId = "YOUR_AD_UNIT_ID_1"
    val fallbackAdUnitId = "YOUR_AD_UNIT_ID_2"
    val mediumAdUnitId = "YOUR_AD_UNIT_ID_3"
    val nativeAdUnitId = "YOUR_AD_UNIT_ID_4"
    val interstitialAdUnitId = "YOUR_AD_UNIT_ID_5"
    val chainNativeAdUnitId = "YOUR_AD_UNIT_ID_6"
    val chainBannerAdUnitId = "YOUR_AD_UNIT_ID_7"

    val bannerListener = object : MaxAdViewAdListener {
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            Log.d("AdStreamLog", "Banner Load Fail $error")
        }

        override fun onAdLoaded(maxAd: MaxAd) {
            // Each banner load reruns showBanner, so a newly loaded banner can replace the native
            // fallback when it pays more.
            showBanner()
            Log.d("AdStreamLog", "Banner Loaded ${maxAd.networkName}")
        }

        override fun onAdClicked(maxAd: MaxAd) {}
        override fun onAdCollapsed(maxAd: MaxAd) {}
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        override fun onAdDisplayed(maxAd: MaxAd) {}
        override fun onAdExpanded(maxAd: MaxAd) {}
        override fun onAdHidden(maxAd: MaxAd) {}
    }

    val nativeAdListener = object : MaxNativeAdListener() {
        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            Log.d("AdStreamLog", "Native Load Fail $error")
        }

        override fun onNativeAdLoaded(nativeView: MaxNativeAdView?, nativeAd: MaxAd) {
            nativeScreen?.let { screen ->
                if (!screen.adShown) screen.showInlineAd()
            }
            Log.d("AdStreamLog", "Native Loaded")
        }

        override fun onNativeAdClicked(nativeAd: MaxAd) {}
    }

    val nativeBannerListener = object : MaxNativeAdListener() {
        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            Log.d("AdStreamLog", "Native Banner Load Fail $error")
        }

        override fun onNativeAdLoaded(nativeView: MaxNativeAdView?, nativeAd: MaxAd) {
            // The fallback native ad feeds the same top slot as the banner, so its load also goes
            // through showBanner.
            showBanner()
            Log.d("AdStreamLog", "Native Banner Loaded")
        }

        override fun onNativeAdClicked(nativeAd: MaxAd) {}
    }

    val mediumListener = object : MaxAdViewAdListener {
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            Log.d("AdStreamLog", "Medium Load Fail $error")
        }

        override fun onAdLoaded(maxAd: MaxAd) {
            nativeScreen?.let { screen ->
                if (!screen.adShown) screen.showInlineAd()
            }
            Log.d("AdStreamLog", "Medium Loaded")
            // Auto-refresh is paused as soon as the medium ad loads, and the extra parameter makes
            // the pause take effect at once. refreshMedium restarts it only when this view wins
            // the slot.
            mediumAd?.let { manager ->
                manager.view.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                manager.view.stopAutoRefresh()
            }
            if (pendingMedium) refreshMedium()
        }

        override fun onAdClicked(maxAd: MaxAd) {}
        override fun onAdCollapsed(maxAd: MaxAd) {}
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        override fun onAdDisplayed(maxAd: MaxAd) {}
        override fun onAdExpanded(maxAd: MaxAd) {}
        override fun onAdHidden(maxAd: MaxAd) {}
    }

    val interstitialListener = object : MaxAdListener {
        override fun onAdLoaded(maxAd: MaxAd) {
            Log.d("AdStreamLog", "Interstitial Loaded ${maxAd.networkName}")
        }

        override fun onAdClicked(maxAd: MaxAd) {}
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        override fun onAdDisplayed(maxAd: MaxAd) {}
        override fun onAdHidden(maxAd: MaxAd) {}
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
    }

    /**
     * Shows banner and starts[countdown] in order to refresh banner
     */
    fun showBanner() {
        // The banner bar is reached through mainActivity's binding, so nothing can be attached
        // without it.
        if (!active || mainActivity == null) return

        if (bannerEnabled && !webViewShowing) {
            // startCountdown runs first, so topLayout already holds the winning ad view before it
            // is attached.
            startCountdown()
            mainActivity?.let { activity ->
                synchronized(activity) {
                    // An empty bar means topLayout is not attached yet. Once it is attached, later
                    // calls only swap the views inside topLayout.
                    if (activity.binding.bannerBar.childCount == 0) {
                        val hasAd = (bannerAd?.loaded == true) ||
                                (fallbackSlot?.isReady == true)
                        if (hasAd) {
                            activity.binding.bannerFrame.visibility = View.VISIBLE
                            // A view can have only one parent, so topLayout is taken out of its
                            // previous parent first; this also removes that parent's other
                            // children.
                            topLayout.parent.let { parent ->
                                if (parent is ViewGroup) parent.removeAllViews()
                            }
                            activity.binding.bannerBar.addView(topLayout)
                        }
                    }
                }
            }
        }

        // This does not depend on bannerEnabled: while the web view shows, the countdown still
        // runs and the web view shows its own inline banner.
        if (webViewShowing) {
            startCountdown()
            webViewActivity?.showInlineBanner()
        }
    }

    fun destroy() {
        // Cleared before the views are destroyed, so any showBanner call that arrives afterwards
        // returns at its first check.
        active = false
        mainActivity = null
        nativeScreen = null

        bannerAd?.adView?.destroy()
        nativeSlot?.destroy()
        fallbackSlot?.destroy()
        mediumAd?.view?.destroy()

        adChain?.let { chain ->
            chain.interstitial?.slots?.forEach { slot ->
                slot.scope.cancel()
                slot.ad?.destroy()
            }
            chain.banner?.adView?.destroy()
            chain.bannerController?.view?.destroy()
            chain.nativeController?.destroy()
        }
    }

    fun refreshMedium() {
        val mgHas = mediumAd?.ready == true
        val natHas = nativeSlot?.isReady == true

        // Only these three mixed cases act. When neither ad is ready, mediumLayout keeps whatever
        // it already holds.
        if (mgHas && !natHas) {
            mediumLayout.removeAllViews()
            mediumLayout.addView(mediumAd?.view)
            mediumAd?.view?.startAutoRefresh()
        }

        if (!mgHas && natHas) {
            mediumLayout.removeAllViews()
            mediumLayout.addView(nativeSlot?.nativeAdView)
            mediumShowing = true
        }

        // Ties go to the medium ad. Revenues of 0.02 and 0.02 keep the medium view, while 0.02
        // against 0.03 places the native view and sets mediumShowing.
        if (mgHas && natHas) {
            val mgRev = mediumAd?.revenue ?: 0.0
            val natRev = nativeSlot?.revenue ?: 0.0
            if (mgRev >= natRev) {
                mediumLayout.removeAllViews()
                mediumLayout.addView(mediumAd?.view)
                mediumAd?.view?.startAutoRefresh()
            } else {
                mediumLayout.removeAllViews()
                mediumLayout.addView(nativeSlot?.nativeAdView)
                mediumShowing = true
            }
        }
    }

    /**
     * This is the same test showBanner makes before attaching topLayout.
     */
    fun hasBannerAd(): Boolean {
        return bannerAd?.loaded == true || fallbackSlot?.isReady == true
    }

    /**
     * True when any one of the four chain sources that showNextAd chooses from is ready.
     */
    fun hasAnyAd(): Boolean {
        return adChain?.interstitial?.hasReadyAd() == true ||
                adChain?.banner?.loaded == true ||
                adChain?.bannerController?.ready == true ||
                adChain?.nativeController?.isReady == true
    }

    fun hasMediumAd(): Boolean {
        return mediumAd?.ready == true || nativeSlot?.isReady == true
    }

    /**
     * Puts the better-paying of the banner and the fallback native ad into [topLayout];
     * the fallback native ad also starts the refresh countdown.
     */
    fun startCountdown() {
        val fallbackReady = fallbackSlot?.isReady == true
        // The fallback wins when it is ready and the banner is missing or not loaded, or when its
        // revenue is at least the banner's. A tie of 0.01 and 0.01 goes to the fallback, unlike in
        // refreshMedium.
        val fallbackWins = fallbackReady && run {
            val banner = bannerAd
            val fb = fallbackSlot
            if (banner != null && banner.loaded && fb != null) {
                fb.revenue >= banner.revenue
            } else true
        }

        if (fallbackWins) {
            // While a countdown runs, nothing in topLayout changes. The next swap comes after
            // onFinish clears the timer and calls showBanner.
            if (countdownTimer != null) return
            // The timer starts from countdownMillis, which is 20000 on first use or the time saved
            // at the last tick of a stopped timer.
            countdownTimer = AdCountdownTimer(countdownMillis).start()
            if (fallbackSlot?.isReady == true) {
                // The banner's auto-refresh stays paused while the native view fills the slot, and
                // it restarts when the banner is placed again.
                bannerAd?.pauseAutoRefresh()
                topLayout.removeAllViews()
                // The native view is detached from any previous parent before addView, which
                // rejects a child that already has one.
                val nativeView = fallbackSlot?.nativeAdView
                (nativeView?.parent as? ViewGroup)?.removeAllViews()
                topLayout.addView(nativeView)
            }
            return
        }

        // Reached when the fallback lost. The banner is shown with auto-refresh running and
        // without starting a countdown.
        bannerAd?.let { ad ->
            if (ad.loaded) {
                ad.adView.startAutoRefresh()
                topLayout.removeAllViews()
                val adV = ad.adView
                (adV?.parent as? ViewGroup)?.removeAllViews()
                topLayout.addView(adV)
                return
            }
            val fb = fallbackSlot
            if (fb?.isReady == true) {
                ad.pauseAutoRefresh()
                topLayout.removeAllViews()
                val nativeView = fb.nativeAdView
                (nativeView?.parent as? ViewGroup)?.removeAllViews()
                topLayout.addView(nativeView)
            }
        }
    }

    /**
     * Shows the ready full-screen ad with the highest revenue.
     */
    fun showNextAd() {
        val chain = adChain ?: return
        // Each candidate must pay strictly more than the best so far. So it needs revenue above 0,
        // and a tie keeps the earlier candidate in the order interstitial, native, banner
        // controller, banner.
        var maxRev = 0.0
        // A pick of 0 shows nothing. For example, interstitial 0.05, native 0.05 and banner 0.08
        // give pick 1, then 1 again, then 4.
        var pick = 0
        if (chain.interstitial?.hasReadyAd() == true && (chain.interstitial?.getReadyRevenue() ?: 0.0) > 0) {
            maxRev = chain.interstitial!!.getReadyRevenue()
            pick = 1
        }
        if (chain.nativeController?.isReady == true && chain.nativeController!!.revenue > maxRev) {
            maxRev = chain.nativeController!!.revenue
            pick = 2
        }
        if (chain.bannerController?.ready == true && chain.bannerController!!.revenue > maxRev) {
            maxRev = chain.bannerController!!.revenue
            pick = 3
        }
        if (chain.banner?.loaded == true && chain.banner!!.revenue > maxRev) {
            pick = 4
        }

        // Apart from the interstitial, the chosen ad view is placed in a non-cancelable dialog,
        // which is handed to its close countdown timer.
        when (pick) {
            // The interstitial alone is shown by its own SDK call, and the first ready slot is
            // used.
            1 -> chain.interstitial?.slots?.firstOrNull { slot -> slot.isReady }?.ad?.showAd()
            4 -> {
                // A null activity also returns here, since isFinishing != false holds for null as
                // well as for true.
                if (chain.activity?.isFinishing != false) return
                chain.displayed = true
                chain.banner?.adView?.startAutoRefresh()
                chain.listener?.onAdDisplayed(chain.preloadedAd)

                // Cases 2 and 3 repeat this inflate and button sizing. They differ in the ad view
                // placed in the slot, the close timer class and, for case 3, the window width.
                val layout = View.inflate(chain.activity, R.layout.banner_as_native_layout, null)
                val btn = layout.findViewById<TextView>(R.id.ads_countdown_cancel_button)!!
                val p = btn.layoutParams
                // Both sides of the button equal closeButtonSizeDp, converted from dp to pixels.
                p.width = AppLovinSdkUtils.dpToPx(chain.activity, chain.closeButtonSizeDp)
                p.height = AppLovinSdkUtils.dpToPx(chain.activity, chain.closeButtonSizeDp)
                btn.layoutParams = p
                btn.requestLayout()

                val dialog = AlertDialog.Builder(chain.activity)
                    .setCancelable(false)
                    .setView(layout)
                    .show()
                dialog.window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                chain.banner?.adView?.let { adV ->
                    (adV.parent as? ViewGroup)?.removeAllViews()
                    val slot = layout.findViewById<RelativeLayout>(R.id.ads_native_main_iv)
                    slot?.addView(adV)
                }

                // secondsLeft starts one above closeDelaySeconds, and the timer runs 200 ms short of
                // closeDelaySeconds seconds; closeDelaySeconds 5 gives 6 and 4800 ms.
                val secondsLeft = chain.closeDelaySeconds + 1
                DialogCloseCountdownTimer(layout, dialog, chain, secondsLeft,
                    (chain.closeDelaySeconds * 1000 - 200).toLong()).start()
            }
            2 -> {
                if (chain.activity?.isFinishing != false) return
                val layout = View.inflate(chain.activity, R.layout.banner_as_native_layout, null)
                val btn = layout.findViewById<TextView>(R.id.ads_countdown_cancel_button)!!
                val p = btn.layoutParams
                p.width = AppLovinSdkUtils.dpToPx(chain.activity, chain.closeButtonSizeDp)
                p.height = AppLovinSdkUtils.dpToPx(chain.activity, chain.closeButtonSizeDp)
                btn.layoutParams = p
                btn.requestLayout()

                val dialog = AlertDialog.Builder(chain.activity)
                    .setCancelable(false)
                    .setView(layout)
                    .show()
                dialog.window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                // Unlike case 4, the displayed callback fires only after the dialog is shown.
                chain.listener?.onAdDisplayed(chain.nativeAd)
                chain.nativeController?.nativeAdView?.let { nativeView ->
                    (nativeView.parent as? ViewGroup)?.removeAllViews()
                    val slot = layout.findViewById<RelativeLayout>(R.id.ads_native_main_iv)
                    slot?.addView(nativeView)
                }

                layout.findViewById<TextView>(R.id.ads_native_sponsored_tv)?.visibility = View.GONE
                val secondsLeft = chain.closeDelaySeconds + 1
                // This variant is shortened by only 1 ms; closeDelaySeconds 5 gives 4999 ms.
                DialogCloseCountdownTimerC(layout, dialog, chain, secondsLeft,
                    (chain.closeDelaySeconds * 1000 - 1).toLong()).start()
            }
            3 -> {
                if (chain.activity?.isFinishing != false) return
                chain.bannerReady = true
                chain.bannerController?.view?.startAutoRefresh()
                chain.listener?.onAdDisplayed(chain.bannerAd)

                val layout = View.inflate(chain.activity, R.layout.banner_as_native_layout, null)
                val btn = layout.findViewById<TextView>(R.id.ads_countdown_cancel_button)!!
                val p = btn.layoutParams
                p.width = AppLovinSdkUtils.dpToPx(chain.activity, chain.closeButtonSizeDp)
                p.height = AppLovinSdkUtils.dpToPx(chain.activity, chain.closeButtonSizeDp)
                btn.layoutParams = p
                btn.requestLayout()

                val dialog = AlertDialog.Builder(chain.activity)
                    .setCancelable(false)
                    .setView(layout)
                    .show()
                dialog.window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Only this case wraps the dialog window's width to its content instead of
                    // matching the parent.
                    setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                chain.bannerController?.view?.let { adV ->
                    (adV.parent as? ViewGroup)?.removeAllViews()
                    val slot = layout.findViewById<RelativeLayout>(R.id.ads_native_main_iv)
                    slot?.addView(adV)
                }

                val secondsLeft = chain.closeDelaySeconds + 1
                DialogCloseCountdownTimerB(layout, dialog, chain, secondsLeft,
                    (chain.closeDelaySeconds * 1000 - 200).toLong()).start()
            }
        }
    }

    fun cancelCountdown() {
        // Pauses the banner and drops the timer so the next startCountdown can start a new one.
        // countdownMillis keeps the value saved at the last tick.
        bannerAd?.pauseAutoRefresh()
        countdownTimer?.cancel()
        countdownTimer = null
    }
}
