/*
 * Prepares an optional VAST icon resource in the background and publishes it as state. The state
 * is null until the resource is ready, and null again after destroy. Display and click calls run
 * the optional trackers, and a click also opens the link. Destroy releases the prepared handler,
 * including one that finishes preparing after destroy.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastResource
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class VastPrivacyIconImpl(
    private val icon: VastResource?,
    widthPx: Int?,
    heightPx: Int?,
    private val clickLink: String?,
    scope: CoroutineScope,
    context: Context,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private val externalLinkHandler: ExternalLinkHandler,
    private val trackClick: (() -> Unit)?,
    private val trackDisplay: (() -> Unit)?,
) : VastPrivacyIcon {
    private val iconResourceHandler = MutableStateFlow<PreparedVastResourceHandler?>(null)
    // Set by destroy, so a resource that finishes preparing afterwards is released, not kept.
    private var destroyed = false

    init {
        scope.launch {
            var resource: PreparedVastResourceHandler? = null
            try {
                // A null icon leaves the handler null, and missing dimensions are passed as 0.
                resource = icon?.prepareVastResource(
                    context = context,
                    customUserEventBuilderService = customUserEventBuilderService,
                    externalLinkHandler = externalLinkHandler,
                    widthPx = widthPx ?: 0,
                    heightPx = heightPx ?: 0,
                    onResourceSuccess = {},
                    onResourceFailure = {},
                )
                if (destroyed) resource?.destroy() else iconResourceHandler.value = resource
            } catch (e: Exception) {
                // Any failure ends in destroy, so the published state stays null.
                resource?.destroy()
                destroy()
            }
        }
    }

    /**
     * Exposes only the inner resource, starting at null and kept active while collectors exist.
     */
    override val vastPrivacyIcon: StateFlow<PreparedVastResource?> =
        iconResourceHandler.map {
            it?.resource
        }.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null,
        )

    override fun destroy() {
        destroyed = true
        // Releases the current handler, then clears it so the published icon becomes null.
        iconResourceHandler.value?.destroy()
        iconResourceHandler.value = null
    }

    override fun onVastPrivacyIconDisplayed() {
        trackDisplay?.invoke()
    }

    override fun onVastPrivacyIconClick() {
        // Without a click link nothing happens, not even click tracking; tracking runs before the
        // link is opened.
        clickLink?.let {
            trackClick?.invoke()
            externalLinkHandler.invoke(it)
        }
    }
}
