/*
 * Singleton that turns a typed send into a Retrofit POST whose reply is ignored, and returns a
 * running request number. Only type 999 sends anything, reading params as RequestParams.
 */
package app.network.client

import android.content.Context
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class RequestSender private constructor(context: Context) {
    private val client: ApiClient = ApiClient(context)
    private var requestCounter = 1L

    fun send(type: Int, params: Any): Long {
        when (type) {
            999 -> {
                val requestParams = params as RequestParams

                val service = client.api

                // Null params send an empty JSON object, {}.
                val body = requestParams.params?.let {
                    JSONObject(it)
                } ?: JSONObject()

                val requestBody = body.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                service!!.post(requestParams.pathname, requestBody)!!.enqueue(NoOpCallback())

            }

            else -> {
                // Do nothing
            }
        }
        // Counts every call from 1 whatever the type, so the first call returns 1 and the second
        // returns 2.
        return requestCounter++
    }

    companion object {
        @Volatile private var instance: RequestSender? = null

        /**
         * Only the first caller's context builds the client, and later contexts are ignored.
         */
        fun getInstance(context: Context): RequestSender {
            return instance ?: synchronized(this) {
                instance ?: RequestSender(context).also {
                    instance = it
                }
            }
        }
    }
}
