/*
 * An OkHttp interceptor that proceeds with the request unchanged and returns the response.
 */
package app.network.client

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sits on every call of the client's OkHttp; the request goes out as built.
 */
class RequestInterceptor(private val client: ApiClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
