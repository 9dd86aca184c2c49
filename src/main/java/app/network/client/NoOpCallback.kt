/*
 * Ignores both the response and any failure of a CommonlibResponse call, so fire-and-forget calls
 * need no handler.
 */
package app.network.client

import com.synelix.commonlib.protocal.CommonlibResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoOpCallback : Callback<CommonlibResponse> {
    override fun onResponse(call: Call<CommonlibResponse>, response: Response<CommonlibResponse>) {
    }

    override fun onFailure(call: Call<CommonlibResponse>, t: Throwable) {
    }
}
