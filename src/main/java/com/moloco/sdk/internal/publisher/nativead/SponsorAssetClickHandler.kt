/*
 * Supplies a no-op handler, taking an optional asset id, for sponsor lookup.
 */
package com.moloco.sdk.internal.publisher.nativead

internal object SponsorAssetClickHandler : (Int?) -> Unit {
    override fun invoke(assetId: Int?) {
    }
}
