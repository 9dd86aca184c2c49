/*
 * Looks up the app's label, package name and version, and caches the result only on success. A
 * failed lookup is not cached, so the next call tries again, and the caller gets an AppInfo with
 * empty fields.
 */
package com.moloco.sdk.internal.services

import android.content.Context

@Suppress("detekt:TooGenericExceptionCaught")
internal class AppInfoServiceImpl(private val context: Context) : AppInfoService {
    private var appInfo: AppInfo? = null

    override suspend operator fun invoke(): AppInfo? {
        val appInfo = appInfo ?: try {
            val packageManager = context.packageManager
            val applicationInfo = context.applicationInfo
            val applicationName = packageManager.getApplicationLabel(applicationInfo).toString()
            val packageInfo = context.getPackageInfo()
            val packageName = packageInfo.packageName
            // A null versionName throws here, so the whole lookup counts as a failure.
            val packageVersion = packageInfo.versionName!!

            AppInfo(
                applicationName = applicationName,
                packageName = packageName,
                version = packageVersion
            ).also { appInfo = it }
        } catch (e: Throwable) {
            null
        }

        // Never returns null, even though the return type allows it.
        return appInfo ?: AppInfo(applicationName = "", packageName = "", version = "")
    }
}
