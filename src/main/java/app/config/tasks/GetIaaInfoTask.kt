package app.config.tasks

import android.content.Context
import android.util.Log
import k.a.d.p.g_2
import org.json.JSONObject

class GetIaaInfoTask(private val delegate: GetIaaInfoDelegate) : BaseTask() {

    interface GetIaaInfoDelegate

    /**
     * Queues body for url on the shared queue; the error listener gets url, context and body as
     * given.
     */
    fun fetchIaaInfo(context: Context, body: JSONObject, url: String) {
        Log.d("GetIaaInfoTask", "Get IAA:url = $url, requestBody = $body ")
        val getIaaInfoRequest =
            g_2(1, url, body, GetIaaInfoResponseListener(this), GetIaaInfoErrorListener(url, this, context, body))
        RequestQueueHolder.getInstance(context).enqueue(getIaaInfoRequest)
    }

}
