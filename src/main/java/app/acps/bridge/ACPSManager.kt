/*
 * Handles bridge calls from the page by driving IaaManager: it starts config fetches, pushes the
 * fetched JSON config into the shared web view, opens dialogs, and loads IAA items. State is
 * shared through the statics IaaManager.webView and IaaHandler.jsonConfig rather than held here.
 * ready marks the page JavaScript-ready and, when its fetch listener fires, replays any action the
 * web view had queued. Every callback subclasses IaaManager.UrlHandler and acts only when it
 * receives a non-null AcpsResult.
 */
package app.acps.bridge

import android.app.Activity
import android.content.ActivityNotFoundException
import android.util.Log
import app.iaa.AcpsResult
import app.config.Server
import app.iaa.IaaManager
import app.iaa2.GetIaaWithIdCallback
import app.iaa2.IaaManager as IaaHandler
import app.config.tasks.GetIAAWithIdTask
import org.json.JSONArray
import org.json.JSONObject

class ACPSManager : ACPSInterface {
    companion object {
        @JvmStatic
        fun handleScheme(
            acpsManager: ACPSManager,
            key: String,
            info: JSONObject,
            buttonName: String,
            activity: Activity,
            scheme: String
        ) {
            // The tap is reported to the web view before the scheme is launched, so the report
            // goes out even when no activity can handle the URL; that ActivityNotFoundException is
            // only printed.
            IaaManager.sendToWebViewWithCta(key, info, buttonName)
            try {
                IaaManager.UrlHandler().handleUrl(activity, scheme)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun putParam(key: String, value: Any) {
        JSONObject().put(key, value)
    }

    override fun openDialog(activity: Activity, info: JSONObject) {
        try {

            // DialogBuilderTask is given this manager so the dialog it builds can call back into
            // it; any exception from posting it is printed, not thrown.
            activity.runOnUiThread(DialogBuilderTask(info, activity, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupKeys(keys: JSONArray) {
        Log.d("dev_de", "[ACPSManager]setUpKey: $keys")
        JSONObject().put("setup", keys)
    }

    override fun ready(activity: Activity) {
        // The listener pushes config only when both the AcpsResult and IaaHandler.jsonConfig are
        // non-null, then replays a pending web view action.
        IaaManager.initAndFetch(
            activity,
            false,
            null,
            object : IaaManager.UrlHandler() {
                override fun setListener(acpsResult: AcpsResult?) {
                    val jsonConfig = IaaHandler.jsonConfig
                    acpsResult?.run {
                        if (jsonConfig != null) {
                            pushInfoToWebView(jsonConfig)
                        }
                    }

                    // Run the action that was queued on the web view
                    val webView = IaaManager.webView
                    // The flag is cleared and the action reset to an empty object, so a later
                    // listener call cannot post the same action twice; missing fields become ""
                    // for key and null for installedApps and extra.
                    if (webView != null && webView.mHasPendingAction) {
                        webView.mHasPendingAction = false
                        val key = webView.mPendingAction.optString("key")
                        webView.postAction(
                            key,
                            webView.mPendingAction.optJSONArray("installedApps"),
                            webView.mPendingAction.optJSONObject("extra")
                        )
                        webView.mPendingAction = JSONObject()
                    }
                }
            }
        )

        val webView = IaaManager.webView
        // This is set right after the fetch is started, not inside the listener; with no web view
        // nothing is marked.
        webView?.mJavascriptReady = true
        JSONObject().put("ready", true)
    }

    override fun updateValue(key: String, value: Any) {
        JSONObject().put(key, value)
    }

    override fun loadIaa(activity: Activity, info: JSONObject) {
        // ActivityInfoCallback runs ActivityInfoTask on the UI thread once a non-null result
        // arrives.
        IaaHandler.handleIaa(
            activity,
            info,
            ActivityInfoCallback(activity, info)
        )
    }

    override fun loadIaaWithId(activity: Activity, info: JSONObject) {
        try {
            // A missing iaaId defaults to -1, and -1 skips the fetch. For example {"iaaId":5}
            // fetches item 5 from the getiaa endpoint, while {} does nothing.
            val iaaId = info.optInt("iaaId", -1)
            if (iaaId != -1) {
                val reloadCallback = ReloadCallback(activity)
                val callback = GetIaaWithIdCallback(activity, reloadCallback)
                GetIAAWithIdTask(callback).fetchIaaWithId(activity, iaaId, Server.url("prod/client/getiaa/"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun log(para: Any) {
        JSONObject().put("log", para)
    }

    override fun reload(activity: Activity) {
        // Same fetch as ready, but it neither marks the page ready nor replays queued actions.
        IaaManager.initAndFetch(
            activity,
            false,
            null,
            object : IaaManager.UrlHandler() {
                override fun setListener(acpsResult: AcpsResult?) {
                    val jsonConfig = IaaHandler.jsonConfig
                    if (acpsResult != null) {
                        if (jsonConfig != null) {
                            pushInfoToWebView(jsonConfig)
                        }
                    }
                }
            }
        )
    }

    /**
     * Requires the web view's context to be an Activity, otherwise the cast throws; the config is
     * serialized here and applied on the UI thread by IaaInfoUpdateRunnable.
     */
    fun pushInfoToWebView(info: JSONObject) {
        val webView = IaaManager.webView
        webView?.apply {
            val jsonConfigStr = info.toString()
            val activity = context as Activity
            activity.runOnUiThread(IaaInfoUpdateRunnable(this, jsonConfigStr))
        }
    }

    class ActivityInfoCallback(
        private val activity: Activity,
        private val info: JSONObject
    ) : IaaManager.UrlHandler() {
        override fun setListener(acpsResult: AcpsResult?) {
            acpsResult?.let {
                activity.runOnUiThread(ActivityInfoTask(activity, info))
            }
        }
    }

    /**
     * Used by loadIaaWithId: it shows the IAA once the fetch by id returns a non-null result.
     */
    class ReloadCallback(private val activity: Activity) : IaaManager.UrlHandler() {
        override fun setListener(acpsResult: AcpsResult?) {
            acpsResult?.let {
                IaaManager.showIaa(activity, null, false)
            }
        }
    }
}
