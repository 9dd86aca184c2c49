/*
 * Reports the outcome of SDK initialization to a region-specific tracking endpoint.
 * handleInitResult logs the result, maps the region to a token that fills the endpoint template,
 * then adds the package name, status and an optional error code as query parameters before passing
 * the URL to the HTTP client. Any exception raised on that path is logged rather than passed to
 * the caller.
 */
package com.moloco.sdk.internal.services.init

import android.net.Uri
import androidx.core.net.toUri
import com.moloco.sdk.InitResponse.Region
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Result
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpRequestClient

/**
 * InitTrackingApi implements the InitEvents interface to call the
 * initialization events API.
 */
internal class InitTrackingApi(
    private val endpoint: String,
    private val applicationPackageName: String,
    private val httpRequestClient: HttpRequestClient,
) : InitEvents {

    companion object {
        private const val TAG: String = "InitTrackingApi"
    }

    override fun handleInitResult(initStatus: Result<Unit, Int>, region: Region) {
        try {
            logInitStatus(initStatus)
            // convert region to string
            val regionString = when (region) {
                Region.EU -> "eu"
                Region.US -> "us"
                Region.ASIA -> "asia"
                Region.INDIA -> "asia"
                else -> return
            }

            // For example, a Failure with error 3 in region US fills "us" into the template and
            // appends package_name, status=false and err_code=3.
            val uriBuilder = endpoint
                .replace("{{region}}", regionString)
                .toUri()
                .buildUpon()
                .appendQueryParameter("package_name", applicationPackageName)
                .appendQueryParameter("status", if (initStatus is Result.Success) "true" else "false")

            // err_code is added only when a Failure carries a non-null error; a Success never gets
            // one.
            val builtUriWithError: Uri = if (initStatus is Result.Failure && initStatus.error != null) {
                uriBuilder.appendQueryParameter("err_code", initStatus.error.toString())
            } else {
                uriBuilder
            }.build()
            httpRequestClient.send(builtUriWithError.toString())
        } catch (exception: Exception) {
            // Catches failures from URI parsing or sending, so a broken endpoint template only
            // produces a log entry.
            MolocoLogger.error(TAG, "invoke()", exception)
        }
    }

    private fun logInitStatus(initStatus: Result<Unit, Int>) {
        if (initStatus is Result.Success) {
            MolocoLogger.debug(TAG, "Reporting InitTracking success")
        } else if (initStatus is Result.Failure) {
            MolocoLogger.debug(TAG, "Reporting InitTracking failure: " + initStatus.error)
        }
    }
}
