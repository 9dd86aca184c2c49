/*
 * Static entry points from the app into the library side. init loads config at startup and
 * registers the device until a stored flag says it succeeded. It also fetches the install referrer
 * while no UTM string is stored. checkIaa or showIaa loads an announcement, which handleIaaResult
 * then shows, and onStart and onStop report lifecycle to the server. The flags and the UTM string
 * live in the library's own preferences file, named by a string resource.
 */
package com.synelix.commonlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.acps.bridge.ConfigLoader
import app.acps.lib.register.RegisterContextHolder
import app.config.Server
import app.config.tasks.GetIAAWithIdTask
import app.config.tasks.RegisterTask
import app.config.tasks.RequestQueueHolder
import app.iaa.AcpsResult
import app.iaa.DeviceInfo
import app.iaa.IaaManager
import app.iaa2.GetIaaWithIdCallback
import app.iaa2.IaaParser
import app.network.client.RequestParams
import app.network.client.RequestSender
import app.qrcode.R
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

/**
 * The company library as the app calls it: startup config and update prompt, announcements
 * (IAA), country code, UTM. The server is app.config.Server.
 */
object CommonLibHelper {

    /**
     * Told when an announcement check ends: the announcement's URL and title (both null for a
     * promotion or when there is none). The announcement is shown by handleIaaResult.
     */
    abstract class Callback : IaaManager.UrlHandler() {
        abstract fun onResult(url: String?, postInfo: String?)

        /**
         * Anything that is not an IaaSettings, null included, is reported as onResult(null, null).
         */
        override fun setListener(listener: AcpsResult?) {
            val iaa = listener as? IaaParser.IaaSettings
            onResult(iaa?.url, iaa?.title)
        }
    }

    interface StartListener {
        fun onStarted()
    }

    /**
     * Loads the config (update dialogs when firstRun, rate-app counters when silent), registers
     * the device until the server accepted it, and sends the install referrer once as UTM.
     */
    @JvmStatic
    fun init(activity: Activity, firstRun: Boolean, silent: Boolean, callback: IaaManager.Callback?) {
        ConfigLoader.initialize(activity, firstRun, silent, callback)
        val prefs = activity.getSharedPreferences(activity.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE)
        // The flag is only read here, so every init repeats the registration until the flag is
        // true.
        if (!prefs.getBoolean(activity.getString(R.string.pref_key_IsSuccessRegister), false)) {
            RegisterTask(RegisterContextHolder(activity))
                .register(activity, JSONObject(DeviceInfo.buildParams(activity)), Server.url("prod/client/register"))
        }
        // Asks for a referrer only while no UTM string is stored, even an empty one.
        if (!prefs.contains(activity.getString(R.string.pref_key_UTM_String))) {
            PackageInstallReceiver.fetchInstallReferrer(activity, object : PackageInstallReceiver.ReferrerCallback {
                override fun onReferrer(referrer: String) {
                    // The raw referrer goes to the service under the extra utmString.
                    activity.startService(Intent(activity, UtmIntentService::class.java).putExtra("utmString", referrer))
                }

                // Nothing is stored, so the next init asks again.
                override fun onNoReferrer() {}
            })
        }
    }

    @JvmStatic
    fun checkIaa(activity: Activity, fewIaa: Boolean, extra: JSONObject?, callback: Callback?) {
        IaaManager.initAndFetch(activity, fewIaa, extra, callback)
    }

    @JvmStatic
    fun showIaa(activity: Activity, iaaId: Int, callback: Callback?) {
        GetIAAWithIdTask(GetIaaWithIdCallback(activity, callback))
            .fetchIaaWithId(activity, iaaId, Server.url("prod/client/getiaa/"))
    }

    /** Shows the announcement the last check or showIaa loaded. */
    @JvmStatic
    fun handleIaaResult(activity: Activity, urlHandler: IaaManager.UrlHandler?, autoDismiss: Boolean) {
        IaaManager.showIaa(activity, urlHandler, autoDismiss)
    }

    @JvmStatic
    fun onStart(activity: Activity, listener: StartListener?) {
        // Start and stop use the same request id 999 and differ only in the action name.
        RequestSender.getInstance(activity).send(999, RequestParams("start", DeviceInfo.buildParams(activity)))
        // Called right after send returns rather than from the request's answer; a null listener
        // is skipped.
        listener?.onStarted()
    }

    @JvmStatic
    fun onStop(activity: Activity) {
        RequestSender.getInstance(activity).send(999, RequestParams("stop", DeviceInfo.buildParams(activity)))
    }

    /**
     * Same as getCountryCode; both return IaaManager's code unchanged.
     */
    @JvmStatic
    fun getCountry(context: Context): String = IaaManager.getCountryCode(context)

    @JvmStatic
    fun getCountryCode(context: Context): String = IaaManager.getCountryCode(context)

    /** Posts the stored UTM string with the device's parameters; from names the sender. */
    @JvmStatic
    fun sendUtmInfo(context: Context, from: String) {
        val prefs = context.getSharedPreferences(context.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE)
        // The stored UTM string, or "" if there is none, goes along with the device parameters and
        // the caller's from.
        val body = JSONObject(DeviceInfo.buildParams(context))
            .put("utm", prefs.getString(context.getString(R.string.pref_key_UTM_String), ""))
            .put("from", from)
        // No response or error listener is given, so nothing here reacts to the answer.
        RequestQueueHolder.getInstance(context)
            .enqueue(JsonObjectRequest(Request.Method.POST, Server.url("prod/client/fillutminfo"), body, null, null))
    }
}
