/*
 * Defines how a view's visibility is exposed as a stream of booleans.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View
import kotlinx.coroutines.flow.Flow

internal interface ViewVisibilityTracker {
    fun isVisibleFlow(view: View): Flow<Boolean>
}
