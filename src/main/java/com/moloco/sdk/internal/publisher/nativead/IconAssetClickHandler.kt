/*
 * Supplies a no-op handler, taking an optional asset id, for icon lookup.
 */
package com.moloco.sdk.internal.publisher.nativead

internal object IconAssetClickHandler : (Int?) -> Unit {
    override fun invoke(assetId: Int?) {
    }
}
