/*
 * Provides a public factory that returns a NativeAd backed by NativeAdImpl, so callers never refer
 * to the internal implementation class.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.app.Activity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdImpl
import l.i.u1
import p.a.i0

/**
 * Only activity and adm must be supplied; the link handler defaults to one built from the same
 * activity.
 */
fun NativeAd(
    activity: Activity,
    adm: String,
    scope: i0 = u1.s(),
    externalLinkHandler: ExternalLinkHandler = ExternalLinkHandler(activity),
    impressionTrackingUrlTransformer: (String) -> String = doNotTransformUrl
): NativeAd =
    NativeAdImpl(
        activity = activity,
        adm = adm,
        scope = scope,
        externalLinkHandler = externalLinkHandler,
        impressionTrackingUrlTransformer = impressionTrackingUrlTransformer
    )
