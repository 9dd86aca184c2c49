/*
 * Supplies a no-op handler, taking an optional asset id, for CTA lookup.
 */
package com.moloco.sdk.internal.publisher.nativead

internal object CtaAssetClickHandler : (Int?) -> Unit {
    override fun invoke(assetId: Int?) {}
}
