/*
 * Handles one iaa config from JSON. It records the iaa id and, for promotion types, the run count
 * and time in shared preferences, then parses the JSON into image or HTML settings. The chosen
 * dialog goes into the shared holder, replacing any earlier one, and its result goes to the
 * caller's UrlHandler. When store checking is on, an iaa pointing at an app already installed is
 * dropped, leaving the holder empty.
 */
package app.iaa2

import android.content.Context
import android.util.Log
import app.iaa.DeviceInfo
import app.webview.listener.HtmlIaaDialog
import app.webview.listener.ColorStyle
import app.iaa.image.dialog.ImageIaaDialog
import app.iaa.image.dialog.ImageIaaParameters
import app.qrcode.R
import org.json.JSONObject

object IaaManager {
    @JvmField
    val holder = IaaHolder()

    @JvmField
    val emptyHolder = Placeholder()
    @JvmField
    var jsonConfig: JSONObject? = null

    @JvmStatic
    fun handleIaa(context: Context, jsonObject: JSONObject?, listener: app.iaa.IaaManager.UrlHandler?) {
        // A null config returns before any preference write, leaving the holder and listener
        // untouched.
        if (jsonObject == null) return
        val sharedPrefs = context.getSharedPreferences(context.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        // Stored as -1 when the JSON has no id.
        val iaaId = jsonObject.optInt(context.getString(R.string.iaa_id), -1)
        editor.putInt(context.getString(R.string.pref_key_IAA_id), iaaId)
        editor.apply()
        val prefs = context.getSharedPreferences(context.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE)
        val prefsEditor = prefs.edit()
        val type = jsonObject.optString(context.getString(R.string.iaa_type))
        if (context.getString(R.string.iaa_type_promotion) == type) {
            val now = System.currentTimeMillis()
            // Copies the current run count as the count at the last promotion, using 0 when none
            // is saved.
            prefsEditor.putInt(context.getString(R.string.pref_key_Last_IAA_Run_Count), prefs.getInt(context.getString(R.string.pref_key_Run_Count), 0))
            prefsEditor.putLong(context.getString(R.string.pref_key_Last_IAA_Time), now)
        }
        prefsEditor.apply()
        jsonConfig = jsonObject
        val parser = IaaParser()
        val iaaSettings = parser.parseIaaSettings(context, jsonObject)

        // Yields a dialog and result pair, or null when nothing parses or the linked app is
        // already installed.
        run select@{
            if (iaaSettings == null) return@select null
            val iaaId = jsonObject.optInt(context.getString(R.string.iaa_id), -1)
            val iaaType = jsonObject.optString(context.getString(R.string.iaa_type))

            when (iaaSettings) {
                is ImageIaaParameters -> {
                    if (DeviceInfo.checkStore) {
                        parser.extractMarketId(iaaSettings.marketUrl)?.let { marketId ->
                            val installed = with(parser) { DeviceInfo.installedPackages.withoutPackage(context.packageName) }
                            if (marketId in installed) {
                                return@select null
                            }
                        }
                    }
                    val dialog = ImageIaaDialog(iaaSettings)
                    val iaaResult = IaaParser.IaaSettings.PromotionIaa(iaaId, iaaType)
                    Pair(dialog, iaaResult)
                }

                is ColorStyle -> {
                    if (DeviceInfo.checkStore) {
                        parser.extractMarketId(iaaSettings.url)?.let { marketId ->
                            val installed = with(parser) { DeviceInfo.installedPackages.withoutPackage(context.packageName) }
                            if (marketId in installed) {
                                return@select null
                            }
                        }
                    }
                    val dialog = HtmlIaaDialog(iaaSettings)
                    val iaaResult = IaaParser.IaaSettings.ContentIaa(iaaId, iaaSettings.url, iaaSettings.title, iaaType)
                    Pair(dialog, iaaResult)
                }

                else -> null
            }
        }.let {
            // A null selection becomes a pair of nulls, so holder.current is cleared and the
            // listener receives null.
            val (dialog, result) = it ?: Pair(null, null)
            holder.current = dialog
            listener?.setListener(result)
            // Also logged when the installed-app check skipped the iaa.
            if (dialog == null) Log.e("IaaManager", "handleIaa without valid iaa parameters, jsonObject = $jsonObject")
        }
    }

    class Placeholder
    class IaaHolder {
        @JvmField
        var current: BaseDialog? = null
    }
}
