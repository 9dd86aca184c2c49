/*
 * Builds the Retrofit Api for the acps2 path of the server. It uses an OkHttp client with one
 * interceptor and equal timeouts, Gson conversion, and a fixed thread pool that runs the
 * callbacks. All of this setup runs in init, which assigns api last.
 */
package app.network.client

import android.content.Context
import app.config.Server
import com.google.gson.Gson
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(
    private val context: Context
) {
    /**
     * Must end in a slash, or Retrofit.Builder.build below fails construction.
     */
    private val baseUrl: String = Server.url("acps2/")
    private val poolSize: Int = 10
    private val timeoutSeconds: Int = 30

    var api: Api? = null

    init {
        // The interceptor receives this client while api is still null.
        val interceptor = RequestInterceptor(this)

        val clientBuilder = OkHttpClient.Builder()
        // timeoutSeconds, set to 30, is used for the connect, read and write timeouts alike.
        clientBuilder.connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        clientBuilder.readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        clientBuilder.writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
        clientBuilder.addInterceptor(interceptor)
        val okHttpClient = clientBuilder.build()

        // Ten threads from poolSize, the executor of the calls' callbacks.
        val executor = Executors.newFixedThreadPool(poolSize)

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .callbackExecutor(executor)
            .build()

        // Retrofit returns a dynamic proxy that implements Api, one proxy per ApiClient.
        api = retrofit.create(Api::class.java)
    }
}
