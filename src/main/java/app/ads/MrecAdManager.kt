/*
 * Builds one MREC ad view for a single ad unit, attaches a listener that updates the ready and
 * revenue fields here, sizes the view, and starts the first load as soon as the object is created.
 */
package app.ads

import android.app.Activity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils

class MrecAdManager(
    activity: Activity,
    adUnitId: String,
    internal val listener: MaxAdViewAdListener? = null,
    extra: String? = null
) {
    lateinit var view: MaxAdView

    var ready = false
    var revenue = 0.0

    init {
        view = MaxAdView(adUnitId, MaxAdFormat.MREC, activity)

        view.setListener(MrecAdViewListener(this))

        // The standard 300x250 dp MREC size is converted to pixels for this activity's display
        // density.
        val widthPx = AppLovinSdkUtils.dpToPx(activity, 300)
        val heightPx = AppLovinSdkUtils.dpToPx(activity, 250)
        view.layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)
        view.loadAd()
    }
}
