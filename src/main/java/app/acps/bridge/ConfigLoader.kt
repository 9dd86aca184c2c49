/*
 * Starts the config fetch. It records the install time on the first call, sets up PrefsHelper, and
 * builds device parameters as JSON. It then posts them to the getconfig endpoint through
 * GetConfigTask. The options go to an UpdateRequestHolder delegate.
 */
package app.acps.bridge

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.iaa.DeviceInfo
import app.config.Server
import app.iaa.IaaManager
import app.acps.prefs.PrefsHelper
import app.config.tasks.GetConfigTask
import app.qrcode.R
import org.json.JSONObject

object ConfigLoader {
    fun initialize(activity: Activity, firstRun: Boolean, silent: Boolean, callback: IaaManager.Callback?) {
        val adsFetchSharesPref: SharedPreferences =
            activity.getSharedPreferences(activity.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE)

        // Written only when the key is absent, so repeated calls keep the first timestamp rather
        // than overwriting it.
        if (!adsFetchSharesPref.contains(activity.getString(R.string.pref_key_Installed_Time))) {
            //first time call init
            val currTime = System.currentTimeMillis()
            adsFetchSharesPref.edit()
                .putLong(activity.resources.getString(R.string.pref_key_Installed_Time), currTime).apply()
        }

        //Initialize PrefsHelper
        PrefsHelper.setup(activity)


        val acpsOptions = AcpsOptions(firstRun, silent, callback)

        val params: Map<String, Any> = DeviceInfo.buildParams(activity)

        val info = JSONObject(params)
        // The delegate carries the flags and callback, so the caller's options reach whoever
        // handles the config response.
        val delegate = UpdateRequestHolder(activity, acpsOptions)
        GetConfigTask(
            delegate
        ).fetchConfig(activity, info, Server.url("prod/client/getconfig"))
    }

}
