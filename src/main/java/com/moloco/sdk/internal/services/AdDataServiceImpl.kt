/*
 * Looks up the Google Play advertising ID and reduces it to AdData: Unavailable when the lookup
 * throws, when the user limits ad tracking, or when the returned ID is null.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdDataServiceImpl(
    private val context: Context
) : AdDataService {
    override fun advertisingData(): AdData {
        return runCatching {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        }.getOrNull()?.let { adInfo ->
            adInfo.takeIf { it.isLimitAdTrackingEnabled }?.let {
                AdData.Unavailable
            } ?: run {
                adInfo.id?.let {
                    AdData.Available(id = it)
                }
            }
        } ?: AdData.Unavailable
    }
}
