/*
 * Posts a JSON body to the given url through the shared Volley queue. Both listeners get this task
 * and its delegate, and the error listener also keeps the url, context and body.
 */
package app.config.tasks

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class GetIaaInfoTask(@JvmField val delegate: GetIaaInfoDelegate) : BaseTask() {

    interface GetIaaInfoDelegate

    fun fetchIaaInfo(context: Context, body: JSONObject, url: String) {
        Log.d("GetIaaInfoTask", "Get IAA:url = $url, requestBody = $body ")
        val getIaaInfoRequest =
            JsonObjectRequest(Request.Method.POST, url, body, GetIaaInfoResponseListener(this), GetIaaInfoErrorListener(url, this, context, body))
        RequestQueueHolder.getInstance(context).enqueue(getIaaInfoRequest)
    }

}
