package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import p.a.u2.x0

interface FullscreenAdCloseState {
    /**
     * Observed value tells whether the ad was forcibly closed.
     */
    val isAdForciblyClosed: x0<Boolean>
}
