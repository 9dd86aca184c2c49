/*
 * Supplies a no-op handler, taking an optional asset id, for title lookup.
 */
package com.moloco.sdk.internal.publisher.nativead

internal object TitleAssetClickHandler : (Int?) -> Unit {
    override fun invoke(assetId: Int?) {}
}
