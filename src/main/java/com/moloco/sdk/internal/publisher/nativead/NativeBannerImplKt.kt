/*
 * Small helpers for the native banner: one adapts a show listener to the native listener type, the
 * other fills price macros in ad markup.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.substituteMacroses
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

internal fun createNativeBannerAdShowListener(
    listener: VastAdShowListener
): NativeAdShowListener {
    // Kotlin delegation forwards every VastAdShowListener call to listener.
    return object : NativeAdShowListener, VastAdShowListener by listener {}
}

/**
 * If substitution throws, the error is logged and the markup is returned unchanged.
 */
internal fun String.substituteAuctionPrice(price: Float?): String {
    var adm = this
    try {
        adm = adm.substituteMacroses(price)
    } catch (e: Exception) {
        MolocoLogger.error(message = "String.substituteAuctionPrice() error", throwable = e)
    }
    return adm
}
