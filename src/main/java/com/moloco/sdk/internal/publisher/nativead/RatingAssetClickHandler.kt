/*
 * Supplies a no-op handler, taking an optional asset id, for rating lookup.
 */
package com.moloco.sdk.internal.publisher.nativead

internal object RatingAssetClickHandler : (Int?) -> Unit {
    override fun invoke(assetId: Int?) {}
}
