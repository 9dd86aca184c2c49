/*
 * Builds each view's visibility stream from collectLatestIsAttachedWindow(view) and then applies
 * conflateDistinctMain to it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View
import p.a.u2.e
import p.a.u2.g_2

internal class ViewVisibilityTrackerImpl : ViewVisibilityTracker {
    override fun isVisibleFlow(view: View): g_2<Boolean> = e<Boolean> {
        collectLatestIsAttachedWindow(view)
    }.conflateDistinctMain()
}
