/*
 * Supplies a no-op handler, taking an optional asset id, for description lookup.
 */
package com.moloco.sdk.internal.publisher.nativead

internal object DescriptionAssetClickHandler : (Int?) -> Unit {
    override fun invoke(assetId: Int?) {
    }
}
