/*
 * Exposes postMessage to page JavaScript. The message must be a JSON object, and each of its
 * top-level keys is dispatched to the matching ACPSInterface method. Unrecognised keys go to
 * putParam with their value. Each key is handled inside its own try, so a bad value for one key
 * does not stop the others.
 */
package app.acps.bridge

import android.app.Activity
import android.webkit.JavascriptInterface
import org.json.JSONObject

class JsBridge(private val activity: Activity, private val mIACPSInterface: ACPSInterface) {
    private val setupKey = "setup"
    private val logKey = "log"
    private val readyKey = "ready"
    private val dialogKey = "dialog"
    private val reloadKey = "reload"
    private val updateKey = "update"
    private val iaaKey = "iaa"
    private val iaaWithIdKey = "iaaWithId"

    /**
     * The annotation is what makes this method callable from JavaScript through a WebView
     * JavaScript interface.
     */
    @JavascriptInterface
    fun postMessage(param: String) {
        // Parsing happens outside the per-key try, so malformed JSON throws out of postMessage.
        val jsonParam = JSONObject(param)
        val paramKeys = jsonParam.keys()
        while (paramKeys.hasNext()) {
            try {
                val key = paramKeys.next()

                when {
                    key == setupKey -> {
                        // getJSONArray throws if the value is not an array; the catch below prints
                        // the error and moves on to the next key.
                        val setup = jsonParam.getJSONArray(key)
                        mIACPSInterface.setupKeys(setup)
                    }
                    key == logKey -> {
                        val log: Any = jsonParam[key]
                        mIACPSInterface.log(log)
                    }
                    key == readyKey -> {
                        mIACPSInterface.ready(activity)
                    }
                    key == dialogKey -> {
                        val dialogInfo = jsonParam.getJSONObject(key)
                        mIACPSInterface.openDialog(activity, dialogInfo)
                    }
                    key == reloadKey -> {
                        // Must be a boolean: {"reload":false} does nothing, and a non-boolean
                        // value throws and is caught.
                        val shouldReload = jsonParam.getBoolean(key)
                        if (shouldReload) {
                            mIACPSInterface.reload(activity)
                        }
                    }
                    key == updateKey -> {
                        val param: Any = jsonParam[key]
                        // The literal key "update" is passed along, so {"update":3} becomes
                        // updateValue("update", 3).
                        mIACPSInterface.updateValue(key, param)
                    }
                    key == iaaKey -> {
                        val param = jsonParam.getJSONObject(key)
                        mIACPSInterface.loadIaa(activity, param)
                    }
                    key == iaaWithIdKey -> {
                        val param = jsonParam.getJSONObject(key)
                        mIACPSInterface.loadIaaWithId(activity, param)
                    }
                    else -> {
                        val value: Any = jsonParam[key]
                        mIACPSInterface.putParam(key, value)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
