/*
 * Adapts a native ad for mediation. load passes bid JSON to an ad loader, which builds a NativeAd
 * for each bid through recreateXenossNativeAd, and the getters then read title, icon, image,
 * rating and other assets from that ad's template. Each rebuild first clears the previous ad's
 * video view, rendered video, coroutine scope and tracking data, so one ad's state is held at a
 * time. Clicks go to the NativeAd first and reach the listeners only if it handles them. The video
 * view is built on the first successful getVideo call and reused until the next rebuild or
 * destroy.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.view.View
import com.moloco.sdk.internal.publisher.AdEventListener
import com.moloco.sdk.internal.publisher.AdEventTrackingListener
import com.moloco.sdk.internal.publisher.AdMarkup
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateParams
import com.moloco.sdk.internal.services.AppLifecycleTracker
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.NativeMarkupData
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererAdapter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastRenderedAd
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.time.Duration.Companion.seconds

internal class MediationNativeAd(
    private val context: Context,
    private val appLifecycleTrackerService: AppLifecycleTracker,
    private val customUserEventBuilderService: UserEventBuilder,
    private val audioService: AudioService,
    private val adUnitId: String,
    private val viewVisibilityTracker: AdRendererAdapter,
    private val externalLinkHandler: ExternalLinkHandler,
    private val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
) : NativeAdForMediation {

    private companion object {
        /**
         * Passed to the ad loader as its load timeout.
         */
        val LOAD_TIMEOUT = 9.seconds
    }

    /**
     * Survives ad rebuilds because clearAdState leaves it alone; only destroy clears it.
     */
    private var interactionListener: NativeAdForMediation.InteractionListener? = null

    private var nativeAd: NativeAd? = null

    private var adEventListener: AdEventListener? = null

    /**
     * Both are set together in getVideo and act as its cache.
     */
    private var vastRenderAd: VastRenderedAd? = null
    private var videoView: VideoView? = null

    /**
     * Per-ad scope, replaced on every rebuild and cancelled in clearAdState, unlike loadScope,
     * which lives until destroy.
     */
    private var scope: CoroutineScope? = null

    /**
     * Lets the video view report its clicks with click area 3.
     */
    private val handleVideoViewClick: () -> Unit =  {
        handleClick(3)
    }

    /**
     * Must be declared before adLoader, since property initializers run in order and the loader
     * receives this scope.
     */
    private val loadScope: CoroutineScope = createScope()
    private val adLoader = createAdLoader(
        scope = loadScope,
        timeout = LOAD_TIMEOUT,
        adUnitId = adUnitId,
        adAdapterFactory = this::recreateXenossNativeAd
    )

    private fun recreateXenossNativeAd(bidResponse: Bid): NativeAd {
        // Tears down the previous ad's view, video and scope before the new ad is created.
        clearAdState()

        scope = createScope()
        nativeAd = createNativeAd(
            context,
            bidResponse.adm,
            scope!!,
            externalLinkHandler
        )
        bidExt = bidResponse.ext?.nativeMarkupData
        // adMarkup stays null when the bid carries no markup.
        adMarkup = bidResponse.adMarkup?.let {
            AdMarkup(
                adMarkup = it,
                adMarkupVersion = bidResponse.adMarkupVersion
            )
        }

        // The lambdas read bidExt and adMarkup when an event fires, not when the listener is
        // created.
        adEventListener = AdEventTrackingListener(
            null,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            { bidExt },
            { adMarkup }
        )
        return nativeAd!!
    }

    private fun clearAdState() {
        // Removes the children and disposes the composition before the view is dropped.
        videoView?.apply {
            removeAllViews()
            composition?.disposeComposition()
            composition = null
        }
        videoView = null

        vastRenderAd?.destroy()
        vastRenderAd = null

        scope?.cancel()
        scope = null

        nativeAd = null

        adEventListener = null

        bidExt = null
        adMarkup = null
    }

    private var bidExt: NativeMarkupData? = null
    private var adMarkup: AdMarkup? = null
    /**
     * A null clickArea is a general ad click; nothing is reported unless the ad's onClick returns
     * true.
     */
    private fun handleClick(
        clickArea: Int?
    ) {
        nativeAd?.let { ad ->
            if (ad.onClick(clickArea = clickArea)) {
                interactionListener?.onGeneralClickHandled()
                adEventListener?.onAdClicked(createAdInfo(adUnitId))
            }
        }
    }

    /**
     * Cancels loading first, then releases the current ad and the listener.
     */
    override fun destroy() {
        loadScope.cancel()
        clearAdState()
        interactionListener = null
    }

    /**
     * This and the other asset getters return null until an ad has been built.
     */
    override fun getCallToActionText(): String? = nativeAd?.template?.findCtaData(ctaAssetClickHandler = CtaAssetClickHandler)?.text
    // Asset id 6 is the description text asset.
    override fun getDescription(): String? = nativeAd?.template?.assets?.get(6)?.let { asset ->
        NativeTemplateParams.LabelData(
            text = asset.text,
            backgroundColor = asset.findLabelText(
                descriptionAssetClickHandler = DescriptionAssetClickHandler
            )
        )
    }?.text

    /**
     * Icon URI from the template's icon data.
     */
    override fun getIconUri(): String? = nativeAd?.template?.findIconData(iconAssetClickHandler = IconAssetClickHandler)?.uri
    override fun getInteractionListener(): NativeAdForMediation.InteractionListener? = interactionListener
    override fun getMainImageUri(): String? = nativeAd?.template?.findMainImageData(mainImageAssetClickHandler = MainImageAssetClickHandler)?.uri
    override fun getNativeAdOrtbRequestRequirements(): NativeAdOrtbRequestRequirements.Requirements = nativeAdOrtbRequestRequirements
    override fun getRating(): Float? = nativeAd?.template?.findRatingData(ratingAssetClickHandler = RatingAssetClickHandler)?.value
    override fun getSponsorText(): String? = nativeAd?.template?.findSponsorData(sponsorAssetClickHandler = SponsorAssetClickHandler)?.text
    override fun getTitle(): String? = nativeAd?.template?.findTitleData(titleAssetClickHandler = TitleAssetClickHandler)?.text
    /**
     * A cached view is returned at once; otherwise the video asset is rendered with the current
     * mute state and started. If the asset is absent, null is returned and later calls try again.
     */
    override fun getVideo(): View? {
        videoView?.let {
            return videoView
        }
        // Asset id 3 is the video asset.
        vastRenderAd = nativeAd?.template?.videoAssets?.get(3)?.let {
            it.render.render(
                externalLinkHandler,
                context,
                customUserEventBuilderService,
                audioService.isMuted(),
                false,
                0,
                0,
                0,
                false,
                false
            )
        }?.also { renderAd ->
            renderAd.start()
            // Clicks on this view go through handleVideoViewClick.
            videoView = VideoView(
                context = context,
                source = renderAd,
                viewVisibilityTracker = viewVisibilityTracker,
                handleClick = handleVideoViewClick
            )
        }
        return videoView
    }

    override fun handleGeneralAdClick() {
        this.handleClick(clickArea = null)
    }
    override fun handleIconClick() {
        this.handleClick(clickArea = 0)
    }
    /**
     * Forwards the impression to the ad, then the interaction listener, then event tracking.
     */
    override fun handleImpression() {
        nativeAd?.onImpression()
        interactionListener?.onImpressionHandled()
        adEventListener?.onAdShowSuccess(createAdInfo(adUnitId))
    }
    override fun handleMainImageClick() {
        this.handleClick(clickArea = 1)
    }

    override fun isLoaded(): Boolean = adLoader.isLoaded()
    /**
     * The loader builds each ad through recreateXenossNativeAd, given to it at construction.
     */
    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        adLoader.load(
            bidResponseJson,
            listener
        )
    }

    override fun setInteractionListener(listener: NativeAdForMediation.InteractionListener?) {
        this.interactionListener = listener
    }
}
