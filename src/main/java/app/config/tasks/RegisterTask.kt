package app.config.tasks

import android.content.Context
import android.util.Log
import k.a.d.p.g_2
import org.json.JSONObject

class RegisterTask(private val delegate: RegisterDelegate) : BaseTask() {

    interface RegisterDelegate

    /**
     * Same flow as the other tasks: body goes to url through the shared queue.
     */
    fun register(context: Context, body: JSONObject, url: String) {
        Log.d("RegisterTask", "Get Config: url = $url requestBody = $body")
        val registerRequest =
            g_2(1, url, body, RegisterResponseListener(this), RegisterErrorListener(url, this, context, body))
        RequestQueueHolder.getInstance(context).enqueue(registerRequest)
    }

}
