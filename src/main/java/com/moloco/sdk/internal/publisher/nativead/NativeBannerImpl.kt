/*
 * Wraps a generic BannerImpl as a single child view that fills this layout, and forwards the
 * listener, loaded state, shown state and loading to it. For each bid, the inner banner renders
 * through a lambda that builds a NativeBanner from the bid markup, after filling in the bid's
 * auction price. The init block must run after bannerImpl is created, and destroy both tears the
 * inner banner down and detaches it.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.app.Activity
import com.moloco.sdk.internal.publisher.BannerImpl
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.flow.StateFlow

/**
 * This class is the internal implementation of the [NativeBanner].
 *
 * @param activity Current activity for ad rendering.
 * @param nativeParams Various parameters used for creating native banner.
 */
@SuppressLint("ViewConstructor")
internal class NativeBannerImpl(
    activity: Activity,
    appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
    customUserEventBuilderService: CustomUserEventBuilderService,
    adUnitId: String,
    enabled: Boolean,
    nativeParams: NativeParams,
) : NativeBanner(activity = activity) {

    /**
     * Groups the rendering dependencies with the request requirements. The view provider and link
     * handler are used only by the render lambda, while the requirements are exposed unchanged as
     * nativeAdOrtbRequestRequirements.
     */
    class NativeParams(
        val nativeAdViewProvider: NativeAdViewProvider,
        val externalLinkHandler: ExternalLinkHandler,
        val nativeAdOrtbRequestRequirements: Requirements
    )

    /**
     * bid.price is captured before the view is built, so the preProcessAdm step can replace the
     * price macros in the markup before the native view processes it.
     */
    private val bannerImpl= BannerImpl<NativeAdShowListener>(
        activity = activity,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        adUnitId = adUnitId,
        enabled = enabled,
        nativeAdRenderMethod = { activity, customUsrEvtSrv, bid ->
            val price = bid.price
            NativeBanner(
                activity = activity,
                customUserEventService = customUsrEvtSrv,
                adm = bid.adm,
                nativeAdViewProvider = nativeParams.nativeAdViewProvider,
                externalLinkHandler = nativeParams.externalLinkHandler,
                preProcessAdm = {
                    it.substituteAuctionPrice(price)
                }
            )
        },
        createAdShowListener = ::createNativeBannerAdShowListener,
    )

    /**
     * The inner banner is destroyed first and then removed, so this view keeps no destroyed child.
     */
    override fun destroy() {
        bannerImpl.destroy()
        removeView(bannerImpl)
    }

    override var adShowListener: BannerAdShowListener?
        get() = bannerImpl.adShowListener
        set(value) {
            bannerImpl.adShowListener = value
        }

    override val isLoaded: Boolean
        get() = bannerImpl.isLoaded

    override val isViewShown: StateFlow<Boolean>
        get() = bannerImpl.isViewShown

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        bannerImpl.load(bidResponseJson, listener)
    }

    override val nativeAdOrtbRequestRequirements: Requirements =
        nativeParams.nativeAdOrtbRequestRequirements

    /**
     * Property initializers run in declaration order, so bannerImpl already exists here.
     * MATCH_PARENT in both dimensions makes it fill this view.
     */
    init {
        addView(bannerImpl, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
}
