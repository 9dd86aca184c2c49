package app.config.tasks

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class RequestQueueHolder(context: Context) {

    companion object {
        @Volatile
        private var instance: RequestQueueHolder? = null

        /**
         * Volatile field plus lock keep one holder; context arguments after the first call are
         * ignored.
         */
        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: RequestQueueHolder(context).also { instance = it }
        }
    }

    /**
     * The queue and its dispatcher threads are built on the first enqueue, not at construction.
     */
    private val requestQueue: Lazy<RequestQueue> = lazy {
        // Network over HttpURLConnection, disk cache in cacheDir/volley, dispatchers started
        Volley.newRequestQueue(context.applicationContext)
    }

    fun <T> enqueue(req: Request<T>) {
        // Tags the request with the queue and a sequence number, then sends it to the cache or
        // network queue as its shouldCache says.
        requestQueue.value.add(req)
    }

}
