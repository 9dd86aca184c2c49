/*
 * Collects identifying details about the device and host app into a flat map, and reads the app's
 * version code for it. Its shared mutable flags steer the installed-app check that
 * app.iaa2.IaaManager runs when handling an iaa.
 */
package app.iaa

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

object DeviceInfo {
    @JvmField
    var checkStore: Boolean = false
    @JvmField
    var installedPackages: ArrayList<String> = ArrayList()
    @JvmField
    var countryCodeOverride: String? = null

    @JvmStatic
    fun buildParams(context: Context): Map<String, Any> {
        var versionName = ""
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = info.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Values mix types: platformVersion stays an Int while versionCode becomes a String, and a
        // missing package yields versionName "" and versionCode "-1".
        val params = HashMap<String, Any>()
        params["platform"] = "android"
        params["platformVersion"] = Build.VERSION.SDK_INT
        params["appId"] = context.packageName
        params["uuid"] = IaaManager.getAndroidId(context)
        params["language"] = Locale.getDefault().language
        // Joins language and country, e.g. "en-US"; with no country set it ends in a bare hyphen,
        // like "en-".
        params["locale"] = Locale.getDefault().language + "-" + Locale.getDefault().country
        params["country"] = IaaManager.getCountryCode(context)
        params["versionName"] = versionName
        params["versionCode"] = getVersionCode(context, -1).toString()
        params["commonLibVersion"] = 11139
        params["manufacturer"] = Build.MANUFACTURER
        params["model"] = Build.MODEL
        return params
    }

    @JvmStatic
    fun getVersionCode(context: Context, defaultValue: Int): Int {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 the long code is narrowed with toInt, which keeps only its low 32 bits.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                packageInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            defaultValue
        }
    }
}
