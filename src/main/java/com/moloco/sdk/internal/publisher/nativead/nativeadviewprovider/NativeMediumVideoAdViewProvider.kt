/*
 * Builds a native ad view for a medium video template, and returns null unless the title, icon,
 * CTA text and the video at asset id 3 are all present. When they are, it releases any earlier
 * controller and scope, then creates a VAST AdController. It passes the controller's events to the
 * caller's callbacks through a coroutine on a fresh MainScope, starts playback, and wraps the
 * NativeMediumVideo composable in a view. The controller and scope are kept in fields, so a later
 * call or destroy() can release them; the same controller instance also drives the video inside
 * the template.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import android.view.View

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideo
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideoData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdControllerEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class NativeMediumVideoAdViewProvider(
    private val externalLinkHandler: ExternalLinkHandler,
) : NativeAdViewProvider {

    /**
     * Set only after every required asset has been found; cleared by destroy().
     */
    private var vastAdController: AdController? = null
    /**
     * Owns the coroutine that forwards controller events; cancelling it stops all further callback
     * invocations.
     */
    private var scope: CoroutineScope? = null

    @Suppress("LongParameterList", "LongMethod")
    override fun createNativeAdView(
        activity: Activity,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: PreparedNativeAssets,
        onAssetClick: (assetId: Int?) -> Unit,
        onVastCompletionStatus: (complete: Boolean) -> Unit,
        privacyButtonRequired: Boolean,
        onPrivacyClick: () -> Unit,
        onError: (Int) -> Unit
    ): View? {
        // Asset id of the VAST video; also reported to onError when playback fails.
        val videoAssetId = 3
        // A missing required asset returns here, before destroy(), so a controller and scope from
        // an earlier call stay alive.
        val title = assets.provideTitle(onAssetClick) ?: return null
        val icon = assets.provideIcon(onAssetClick) ?: return null
        val cta = assets.provideCTAText(onAssetClick) ?: return null
        val video = assets.videos[videoAssetId] ?: return null

        // Releases the previous controller and cancels its event collector, so the old callbacks
        // are no longer fed once the new ad replaces them.
        destroy()
        val scope = MainScope()
        this.scope = scope

        val vastAdController = AdController(
            video.vastAd,
            externalLinkHandler,
            activity,
            customUserEventBuilderService,
            true,
            false,
            0,
            0,
            0,
            false,
            false
        )
        this.vastAdController = vastAdController
        // Error reports asset id 3 to onError, Complete reports true and Skip reports false to
        // onVastCompletionStatus; every other event is dropped.
        vastAdController.event
            .onEach { adEvent ->
                when (adEvent) {
                    AdControllerEvent.Error -> onError(videoAssetId)

                    AdControllerEvent.Complete -> {
                        onVastCompletionStatus(true)
                    }

                    AdControllerEvent.Skip -> {
                        onVastCompletionStatus(false)
                    }

                    else -> {}
                }
            }
            .launchIn(scope)

        // Playback is started before the wrapper view is even constructed, not when the view is
        // later attached.
        vastAdController.show()

        // Sponsored and rating are optional and may reach the template as null, unlike the four
        // assets checked above.
        return NativeAdComposeViewWrapper(activity) {
            NativeMediumVideo(
                it,
                streamData = NativeMediumVideoData(
                    video = NativeMediumVideoData.Video(
                        controller = vastAdController,
                        onClick = createOnClick(video, onAssetClick),
                    ),
                    title = title,
                    sponsored = assets.provideSponsored(onAssetClick),
                    icon = icon,
                    rating = assets.provideRating(onAssetClick),
                    cta = cta,
                    onTermsIconClick = createPrivacyOnClick(privacyButtonRequired, onPrivacyClick),
                    onTermsLinkClick = createContainerOnClick(onAssetClick)
                )
            )
        }
    }

    /**
     * Both fields are nulled after release, so a second call does nothing.
     */
    override fun destroy() {
        vastAdController?.destroy()
        vastAdController = null
        scope?.cancel()
        scope = null
    }
}
