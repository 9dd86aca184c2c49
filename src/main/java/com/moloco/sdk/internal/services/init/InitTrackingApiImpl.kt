package com.moloco.sdk.internal.services.init

import android.net.Uri
import com.moloco.sdk.Init
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Result
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpRequestClient

/**
 * Implementation of [InitTrackingApi]
 *
 * Reports an Init statistics to the endpoint.
 * For any endpoint it is crucial to define a region that should be covered.
 *
 * @param endpoint the `endpoint` where the SDK's tracking calls happen
 * @param applicationPackageName the `package_name` of the application
 * @param httpRequestClient the API that is able to execute HTTP requests (e.g. report Init statistics)
 */
internal class InitTrackingApiImpl(
    private val endpoint: String,
    private val applicationPackageName: String,
    private val httpRequestClient: HttpRequestClient
) : InitTrackingApi {

    companion object {

        /**
         * Maps [Init.SDKInitResponse.Region] to one of the strings `us`, `asia`, `eu`, or null when unsupported
         */
        private fun Init.SDKInitResponse.Region.stringify() = when (this) {
            Init.SDKInitResponse.Region.US -> "us"
            // ASIA and INDIA both map to "asia", so they share one endpoint value.
            Init.SDKInitResponse.Region.ASIA, Init.SDKInitResponse.Region.INDIA -> "asia"
            Init.SDKInitResponse.Region.EU -> "eu"
            else -> null
        }
    }

    private fun logInitStatus(initStatus: Result<Unit, Int>): Unit = when (initStatus) {
        is Result.Success -> MolocoLogger.debug("InitTrackingApiImpl", "Reporting InitTracking success")
        is Result.Failure -> MolocoLogger.debug("InitTrackingApiImpl", "Reporting InitTracking failure: ${initStatus.value}")
    }

    override fun invoke(
        initStatus: Result<Unit, Int>,
        region: Init.SDKInitResponse.Region
    ) {
        // Exceptions from logging, building the URL or sending are logged here and not rethrown to
        // the caller.
        try {
            logInitStatus(initStatus)
            // An unmapped region skips the request entirely, although the status was already
            // logged above.
            val regionString = region.stringify() ?: return // we cannot track init without a region
            // Every "{{region}}" occurrence is replaced, e.g. "a/{{region}}/b" with EU becomes
            // "a/eu/b".
            val endpointWithRegion = endpoint.replace("{{region}}", regionString)
            val urlBuilder = Uri.parse(endpointWithRegion).buildUpon()
                .appendQueryParameter("package_name", applicationPackageName)
                .appendQueryParameter("status", (initStatus is Result.Success).toString())
                .let {
                    // err_code is added only for a failure with a non-null code; a success sends
                    // status=true without it.
                    if (initStatus is Result.Failure && initStatus.value != null) {
                        it.appendQueryParameter("err_code", initStatus.value.toString())
                    } else {
                        it
                    }
                }
            val completeURL = urlBuilder.build()
            httpRequestClient.send(completeURL.toString())
        } catch (error: Exception) {
            MolocoLogger.error("InitTrackingApiImpl", "invoke()", error)
        }
    }
}
