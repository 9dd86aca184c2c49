/*
 * Exposes the playback-control composable held as the first lambda of its ComposableSingletons
 * object.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import i.h.b.m1.f
import i.h.e.g_2
import o.d0.b.a
import o.d0.b.s_2
import o.w

internal val NativeVideoPlaybackControlUI: s_2<f, Boolean, a<w>, g_2, Int, w> =
    `ComposableSingletons$NativeVideoPlaybackControlUIKt`.INSTANCE.`getLambda_1$moloco_sdk_release`()
