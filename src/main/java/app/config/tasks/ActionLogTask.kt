/*
 * Sends a JSON action log as a fire-and-forget POST through the shared Volley queue. sendActionLog
 * wraps the body in an ActionLogRequest and sends success to one shared listener instance. Failure
 * goes to a new listener that holds the url, this task, the context and the body.
 */
package app.config.tasks

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.json.JSONObject

class ActionLogTask : BaseTask() {

    fun sendActionLog(context: Context, body: JSONObject, url: String) {
        Log.d("ActionLogTask", "Get Config: url = $url requestBody = $body")
        val responseListener: Response.Listener<String> = ActionLogResponseListener.instance
        val errorListener: Response.ErrorListener = ActionLogErrorListener(url, this, context, body)
        val stringRequest: StringRequest = ActionLogRequest(body, url, responseListener, errorListener)
        RequestQueueHolder.getInstance(context).enqueue(stringRequest)
    }

    /**
     * POST and both listeners go to the base request unchanged.
     */
    class ActionLogRequest(private val payload: JSONObject?, url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
        StringRequest(Request.Method.POST, url, listener, errorListener) {

        /**
         * Turns the payload into UTF-8 JSON text on each call, and a null payload sends the text
         * null.
         */
        override fun getBody(): ByteArray {
            return payload.toString().toByteArray(Charsets.UTF_8)
        }

        override fun getBodyContentType(): String {
            return "application/json"
        }
    }

}
