package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View

/**
 * [View.OnAttachStateChangeListener] that sets up the view tree lifecycle owner and
 * saved state registry owner once the view is attached to a window.
 */
internal object ViewOnAttachStateChangeListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.trySetViewTreeLifecycleOwnerAndSavedStateRegistryController()
    }

    /**
     * Detach is a no-op, so whatever attach set on the view stays in place.
     */
    override fun onViewDetachedFromWindow(v: View) = Unit
}
