/*
 * Posts a register JSON body to the given url through the shared Volley queue. Both listeners get
 * this task and its delegate, and the error listener also keeps the url, context and body.
 */
package app.config.tasks

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class RegisterTask(@JvmField val delegate: RegisterDelegate) : BaseTask() {

    interface RegisterDelegate

    fun register(context: Context, body: JSONObject, url: String) {
        Log.d("RegisterTask", "Get Config: url = $url requestBody = $body")
        val registerRequest =
            JsonObjectRequest(Request.Method.POST, url, body, RegisterResponseListener(this), RegisterErrorListener(url, this, context, body))
        RequestQueueHolder.getInstance(context).enqueue(registerRequest)
    }

}
