/*
 * Declares the calls a web page can make through the bridge: passing values, dialogs, readiness,
 * loading IAA items, logging and reloading.
 */
package app.acps.bridge

import android.app.Activity
import org.json.JSONArray
import org.json.JSONObject

interface ACPSInterface {
    fun putParam(key: String, value: Any)
    fun openDialog(activity: Activity, info: JSONObject)
    fun setupKeys(keys: JSONArray)
    fun ready(activity: Activity)
    fun updateValue(key: String, value: Any)
    fun loadIaa(activity: Activity, info: JSONObject)
    fun loadIaaWithId(activity: Activity, info: JSONObject)
    fun log(para: Any)
    fun reload(activity: Activity)
}
