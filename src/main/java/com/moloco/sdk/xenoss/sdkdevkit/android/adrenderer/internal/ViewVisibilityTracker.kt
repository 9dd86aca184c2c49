package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View
import p.a.u2.g_2

internal interface ViewVisibilityTracker {
    /**
     * Returns an observable of the given view's visibility, a new one per call.
     */
    fun isVisibleFlow(view: View): g_2<Boolean>
}
