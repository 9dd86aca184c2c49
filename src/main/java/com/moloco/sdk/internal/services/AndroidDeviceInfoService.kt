/*
 * Builds a DeviceInfo from Build constants, the default locale, the telephony operator name and
 * the system display density, using empty strings where a value is missing.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.moloco.sdk.R
import java.util.Locale

internal class AndroidDeviceInfoService(private val context: Context) : DeviceInfoService {

    /**
     * Read from a boolean resource on first use, then cached for this instance.
     */
    private val isTablet: Boolean by lazy { context.resources.getBoolean(R.bool.isTablet) }

    /**
     * Every other field is read again on each call, so later calls see locale or carrier changes.
     */
    override suspend operator fun invoke() = DeviceInfo(
        make = Build.MANUFACTURER ?: "",
        model = Build.MODEL ?: "",
        hardwareVersion = Build.HARDWARE ?: "",
        isTablet = isTablet,
        os = "android",
        osVersion = Build.VERSION.RELEASE,
        apiLevel = Build.VERSION.SDK_INT,
        hardwareLanguage = Locale.getDefault().language,
        carrier = ContextCompat.getSystemService(context, TelephonyManager::class.java)
            ?.networkOperatorName ?: "",
        screenDensity = Resources.getSystem().displayMetrics.density
    )
}
