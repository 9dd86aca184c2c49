/*
 * Holds the video template's inputs: each shared base field passes straight to
 * NativeTemplateBaseData, and only the video part is added.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel

internal class NativeMediumVideoData(
    val video: Video,
    title: NativeTemplateBaseData.TextField,
    sponsored: NativeTemplateBaseData.TextField?,
    icon: NativeTemplateBaseData.Image,
    rating: NativeTemplateBaseData.Rating?,
    cta: NativeTemplateBaseData.CTA,
    privacyOnClick: (() -> Unit)?,
    mainLinkOnClick: (() -> Unit)?,
) : NativeTemplateBaseData(
    title,
    sponsored,
    icon,
    rating,
    cta,
    privacyOnClick,
    mainLinkOnClick,
) {
    /**
     * Pairs the VAST view model with an optional click handler that NativeMediumVideo uses for
     * every video click.
     */
    class Video(
        val vastAdViewModel: AdViewModel,
        val onClick: (() -> Unit)?,
    )
}
