package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.MolocoLogger
import l.a.a.p.l0
import l.a.a.q.c

/**
 * A function that logs a retry attempt event.
 * It logs at info level under the "MediaCacheRepository" tag, including the retry
 * number and the request being retried.
 */
object MediaCacheRetryLogger : (l0.c, c) -> Unit {
    /**
     * Only the request is read; the response parameter exists to match the function type.
     */
    override fun invoke(request: l0.c, response: c) {
        MolocoLogger.info("MediaCacheRepository", "Retry attempt #${request.b} for ${request.a.a_4}")
    }
}
