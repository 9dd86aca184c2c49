/*
 * Posts a JSON body to the given url through the shared Volley queue. Both listeners get this task
 * and so its delegate, and the error listener also keeps the url, context and body.
 */
package app.config.tasks

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class GetConfigTask(@JvmField val delegate: GetConfigDelegate) : BaseTask() {

    interface GetConfigDelegate

    fun fetchConfig(context: Context, body: JSONObject, url: String) {
        Log.d("GetConfigTask", "Get Config: url = $url requestBody = $body")
        val getConfigRequest =
            JsonObjectRequest(Request.Method.POST, url, body, GetConfigResponseListener(this), GetConfigErrorListener(url, this, context, body))
        RequestQueueHolder.getInstance(context).enqueue(getConfigRequest)
    }

}
