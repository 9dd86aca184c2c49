/*
 * Turns on JavaScript, exposes a JsBridge as acps, and makes itself IaaManager's web view, so the
 * newest instance replaces older ones. The three public fields hold the readiness flag and the
 * single pending action.
 */
package com.synelix.commonlib.init

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.acps.bridge.ACPSManager
import app.acps.bridge.ActionTriggerRunnable
import app.acps.bridge.JsBridge
import app.iaa.IaaManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * The ACPS page's web view, in an Activity. Its script talks to the app through the "acps"
 * bridge (JsBridge); an action posted before the script reported ready waits until then.
 */
class ACPSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    @JvmField
    var mHasPendingAction = false
    @JvmField
    var mPendingAction = JSONObject()
    @JvmField
    var mJavascriptReady = false

    init {
        settings.javaScriptEnabled = true
        // The context must be an Activity, or the cast throws; postAction relies on the same cast.
        addJavascriptInterface(JsBridge(context as Activity, ACPSManager()), "acps")
        IaaManager.webView = this
    }

    fun postAction(key: String, installedApps: JSONArray?, extra: JSONObject?) {
        if (!mJavascriptReady) {
            mHasPendingAction = true
            // Only the latest action is kept. A put with null drops that key, so postAction("k",
            // null, null) stores just {"key":"k"}.
            mPendingAction = JSONObject().put("key", key).put("installedApps", installedApps).put("extra", extra)
            return
        }
        (context as Activity).runOnUiThread(ActionTriggerRunnable(this, key, installedApps, extra))
    }
}
