/*
 * A FrameLayout that plays a VAST video for a native ad through a Compose renderer. The
 * constructor builds a full-size ComposeView running VastRenderer with the given controller, a
 * mute button and the native playback control UI, and sends all three container click overrides to
 * the one onClick. The ComposeView is kept in videoView so destroyUnderlyingVideoComposeView can
 * detach it and call d() on it.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdComposeViewWrapper
import com.moloco.sdk.internal.publisher.nativead.ui.nativeVideoMuteButton
import com.moloco.sdk.internal.publisher.nativead.ui.nativeVideoPlaybackControlUI
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.applyVanillaActivityAndJetpackComposeCompatibility
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.OverrideVastContainerOnClick
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.defaultPlaybackControl
import i.h.f.o.t_2

/**
 * The class only has a code-built constructor, not the standard View constructors, so it cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class VideoContainer (
    activity: Activity,
    vastAdController: AdController,
    onClick: () -> Unit
) : FrameLayout(activity) {

    /**
     * Set once in init; null after destroyUnderlyingVideoComposeView.
     */
    private var videoView: ComposeView? = null

    init {
        // Runs on the container before the ComposeView is created and added.
        applyVanillaActivityAndJetpackComposeCompatibility(this)

        // The VAST playback is done in the ComposeView
        val view = NativeAdComposeViewWrapper(activity) {
            // Most arguments are positional, so their order must match VastRenderer's parameters.
            VastRenderer(
                vastAdController,
                it,
                t_2.b,
                null,
                nativeVideoMuteButton(),
                null,
                null,
                null,
                OverrideVastContainerOnClick(onClick, onClick, onClick),
                null,
                playbackControl = defaultPlaybackControl(nativeVideoPlaybackControlUI)
            )
        }

        // MATCH_PARENT in both directions makes the video fill the container.
        addView(view, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        videoView = view
    }

    /**
     * The view is removed before d() runs. Clearing the field makes a second call skip d() and
     * only remove an already empty child list.
     */
    fun destroyUnderlyingVideoComposeView() {
        removeAllViews()
        videoView?.d()
        videoView = null
    }
}
