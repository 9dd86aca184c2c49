package app.config.tasks

import android.content.Context
import k.a.d.c
import k.a.d.h_2
import k.a.d.j_2
import k.a.d.k_2
import k.a.d.p.b
import k.a.d.p.d
import k.a.d.p.f_2
import k.a.d.p.l_2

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
    private val requestQueue: Lazy<k_2> = lazy {
        val applicationContext = context.applicationContext
        val network = b(f_2())
        val cacheContext = applicationContext.applicationContext
        val cacheDirSupplier = l_2(cacheContext)
        val queue = k_2(d(cacheDirSupplier), network)

        // Stop any running dispatchers, then start fresh ones
        val runningCacheDispatcher = queue.i
        if (runningCacheDispatcher != null) {
            runningCacheDispatcher.g = true
            runningCacheDispatcher.interrupt()
        }
        for (runningNetworkDispatcher in queue.h) {
            if (runningNetworkDispatcher != null) {
                runningNetworkDispatcher.f = true
                runningNetworkDispatcher.interrupt()
            }
        }
        val cacheDispatcher = c(queue.c, queue.d, queue.e, queue.g)
        queue.i = cacheDispatcher
        cacheDispatcher.start()
        // One new network dispatcher fills each slot of queue.h.
        for (index in queue.h.indices) {
            val networkDispatcher = h_2(queue.d, queue.f, queue.e, queue.g)
            queue.h[index] = networkDispatcher
            networkDispatcher.start()
        }
        queue
    }

    fun <T> enqueue(req: j_2<T>) {
        requestQueue.value.let { queue ->
            req.also { it.i = queue }
            // Several callers can enqueue at once, so adding to queue.b is locked.
            synchronized(queue.b) {
                queue.b.add(req)
            }
            // The sequence number comes from the shared counter, after registration.
            req.h_4 = queue.a.incrementAndGet()
            req.a("add-to-queue")

            queue.a(req, 0)
            // Requests with j set go to queue.c; the others go straight to queue.d.
            if (!req.j) {
                queue.d.add(req)
            } else {
                queue.c.add(req)
            }
        }
    }

}
