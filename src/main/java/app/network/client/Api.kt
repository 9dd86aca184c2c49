/*
 * A Retrofit interface with one POST whose full path is given on each call.
 */
package app.network.client

import com.synelix.commonlib.protocal.CommonlibResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The acps2 service: path is resolved against ApiClient's base URL.
 */
interface Api {
    @POST
    fun post(@Url path: String, @Body body: RequestBody): Call<CommonlibResponse>?
}
