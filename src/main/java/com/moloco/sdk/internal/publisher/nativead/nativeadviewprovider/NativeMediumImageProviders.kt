/*
 * Turns prepared assets into template data. JvmName puts these functions in
 * NativeMediumImageAdViewProviderKt.
 */
@file:JvmName("NativeMediumImageAdViewProviderKt")

package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets

/**
 * The entry at 1 is the main image. A missing entry yields null, so no view is built.
 */
internal fun PreparedNativeAssets.provideMainImage(onAssetIdClick: (Int) -> Unit): NativeTemplateBaseData.Image? =
    images[1]?.let { NativeTemplateBaseData.Image(it.precachedAssetUri, createOnClick(it, onAssetIdClick)) }
