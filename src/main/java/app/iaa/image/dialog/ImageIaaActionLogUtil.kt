/*
 * Builds one action-log record from the device id, the country code, the action name and the
 * dialog's log fields. It prints the record to logcat and sends it as JSON through ActionLogTask
 * to the action-log endpoint.
 */
package app.iaa.image.dialog

import android.content.Context
import android.util.Log
import app.config.tasks.ActionLogTask
import app.config.Server
import app.iaa.IaaManager
import org.json.JSONObject

object ImageIaaActionLogUtil {
    fun logAction(context: Context, action:String, actionLogParameters: ActionLogParameters) {
        val actionLog = HashMap<String, Any?>().apply {
            put("uuid", IaaManager.getAndroidId(context))
            put("country", IaaManager.getCountryCode(context))
            put("action", action)
            put("iaaName", actionLogParameters.iaaName)
            put("appFrom", actionLogParameters.appFrom)
            put("appTo", actionLogParameters.appTo)
            // The variantName key is added only when the value is non-null and non-empty, so a
            // blank variant leaves the key out of the record.
            actionLogParameters.variantName?.takeIf{ it.isNotEmpty() }?.let { put("variantName", it)}
        }
        Log.d("ImageIaaActionLogUtil", actionLog.toString())

        val jsonObject = JSONObject(actionLog)

        val task = ActionLogTask()
        task.sendActionLog(context, jsonObject, Server.url("prod/iaastatistics/actionlog"))
    }
}
