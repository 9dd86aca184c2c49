/*
 * Supplies a no-op handler, taking an optional asset id, for main image lookup.
 */
package com.moloco.sdk.internal.publisher.nativead

internal object MainImageAssetClickHandler : (Int?) -> Unit {
    override fun invoke(assetId: Int?) {}
}
