/*
 * Exposes whether a fullscreen ad was forcibly closed as observable state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import kotlinx.coroutines.flow.StateFlow

interface FullscreenAdCloseState {
    val isAdForciblyClosed: StateFlow<Boolean>
}
