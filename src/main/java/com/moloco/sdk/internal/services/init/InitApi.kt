/*
 * Suspending callable that takes a key and yields either an `SDKInitResponse` or an `Error`.
 */
package com.moloco.sdk.internal.services.init

import com.moloco.sdk.Init
import com.moloco.sdk.internal.Error
import com.moloco.sdk.internal.Result

internal interface InitApi {
    suspend operator fun invoke(
        key: String,
    ): Result<Init.SDKInitResponse, Error>
}
