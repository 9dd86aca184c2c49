/*
 * Fetches a record by id with a Volley GET on the shared queue. Both listeners get this task and
 * its delegate, and the error listener keeps baseUrl rather than the built url.
 */
package app.config.tasks

import android.content.Context
import android.util.Log
import app.iaa.IaaManager.getAndroidId
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest

class GetIAAWithIdTask(@JvmField val delegate: GetIAAWithIdDelegate) : BaseTask() {

    interface GetIAAWithIdDelegate

    fun fetchIaaWithId(
        context: Context, id: Int, baseUrl: String
    ) {
        // baseUrl must end with its separator, because the id is appended straight after it.
        val url = "${baseUrl}${id}" + "?uuid=" + getAndroidId(context) + "&appId=${context.packageName}"
        Log.d("GetIAAWithIdTask", "Get Config: url = $url id = $id")
        val getIaaWithIdRequest = JsonObjectRequest(
            Request.Method.GET, url, null, GetIAAWithIdResponseListener(this), GetIaaWithIdErrorListener(baseUrl, this, context, id)
        )
        RequestQueueHolder.getInstance(context).enqueue(getIaaWithIdRequest)
    }

}
