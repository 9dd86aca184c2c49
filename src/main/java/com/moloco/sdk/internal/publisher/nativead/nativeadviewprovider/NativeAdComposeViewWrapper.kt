package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import i.h.b.m1.b1
import i.h.c.u_2
import i.h.f.h_2

/***
 * Creates a ComposeView showing the given content, which gets a modifier filling the whole view.
 */
internal fun NativeAdComposeViewWrapper(
    activity: Activity,
    content: @Composable (h_2) -> Unit,
) = ComposeView(activity).apply {
    setContent {
        u_2.a {
            // Callers must apply this modifier to their root composable for the fill layout to
            // take effect.
            content(b1.d(h_2.a.b, 0f, 1))
        }
    }
}
