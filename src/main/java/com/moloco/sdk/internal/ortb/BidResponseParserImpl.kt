/*
 * Decodes a bid response JSON string into a BidResponse on the Default dispatcher, injects the
 * auction price into it, and wraps the outcome in a Result.
 */
package com.moloco.sdk.internal.ortb

import com.moloco.sdk.internal.Result
import com.moloco.sdk.internal.ResponseMapper
import com.moloco.sdk.internal.ortb.model.BidResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class BidResponseParserImpl(
    private val json: Json
) : OrtbResponseParser {

    private val responseMapper = ResponseMapper()

    override suspend fun parse(bidResponseJson: String): Result<BidResponse, String> = withContext(Dispatchers.Default) {
        try {
            Result.Success(
                AuctionPriceMacro.injectAuctionPrice(
                    json.decodeFromString<BidResponse>(bidResponseJson)
                )
            )
        } catch (e: Exception) {
            // Any exception from decoding or injection becomes a Failure holding the exception's
            // toString text.
            Result.Failure(e.toString())
        }
    }
}
