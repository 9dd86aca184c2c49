package app.config.tasks

import android.content.Context
import android.util.Log
import k.a.d.l_2
import k.a.d.p.k_2
import org.json.JSONObject

class ActionLogTask : BaseTask() {

    fun fetchConfig(context: Context, body: JSONObject, url: String) {
        Log.d("ActionLogTask", "Get Config: url = $url requestBody = $body")
        val responseListener: l_2.b<String> = ActionLogResponseListener
        // The error listener receives this request's url, body and context along with the task.
        val errorListener: l_2.a = ActionLogErrorListener(url, this, context, body)
        val stringRequest: k_2 = ActionLogRequest(body, url, responseListener, errorListener)
        RequestQueueHolder.getInstance(context).enqueue(stringRequest)
    }

    /**
     * Method code 1 and both listeners go to the base request unchanged.
     */
    class ActionLogRequest(private val payload: JSONObject?, url: String, listener: l_2.b<String>, errorListener: l_2.a) :
        k_2(1, url, listener, errorListener) {

        /**
         * Body bytes are the payload's JSON text in UTF-8, matching the JSON content type.
         */
        override fun e(): ByteArray {
            return payload.toString().toByteArray(Charsets.UTF_8)
        }

        override fun f(): String {
            return "application/json"
        }
    }

}
