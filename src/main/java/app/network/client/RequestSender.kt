package app.network.client

import android.content.Context
import java.nio.charset.Charset
import org.json.JSONObject
import q.c0
import q.i0

class RequestSender private constructor(context: Context) {
    private val client: ApiClient = ApiClient(context)
    private var requestCounter = 1L

    /**
     * Only type 999 sends anything, and its params must be RequestParams or the cast throws. Every
     * call returns a new counter value.
     */
    fun send(type: Int, params: Any): Long {
        when (type) {
            999 -> {
                val requestParams = params as RequestParams

                val service = client.api

                // Null params send an empty JSON object.
                val body = requestParams.params?.let {
                    JSONObject(it)
                } ?: JSONObject()

                // Encode the JSON body, adding a charset to the media type when it has none
                var mediaType: c0? = c0.a.b("application/json; charset=utf-8")
                val content = body.toString()
                var charset: Charset = Charsets.UTF_8
                // A charset named in the media type wins; here it already names utf-8.
                if (mediaType != null) {
                    val mediaTypeCharset = mediaType.a(null)
                    if (mediaTypeCharset == null) {
                        mediaType = c0.a.b("$mediaType; charset=utf-8")
                    } else {
                        charset = mediaTypeCharset
                    }
                }
                val bytes = content.toByteArray(charset)
                val length = bytes.size
                // Checks that offset 0 and length fit within the byte array.
                q.p0.c.c(bytes.size.toLong(), 0L, length.toLong())
                val requestBody = i0(mediaType, length, bytes, 0)

                // The outcome is dropped by the callback; a null api or call throws here.
                service!!.post(requestParams.pathname, requestBody)!!.z(NoOpCallback())

            }

            else -> {
                // Do nothing
            }
        }
        // Values start at 1 and rise by one per call.
        return requestCounter++
    }

    companion object {
        @Volatile private var instance: RequestSender? = null

        /**
         * The first caller's context builds the ApiClient.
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
