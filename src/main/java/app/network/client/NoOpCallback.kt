package app.network.client

import com.synelix.commonlib.protocal.CommonlibResponse
import t.d
import t.f_2
import t.z

/**
 * Ignores both success and failure, so callers never see results or errors.
 */
class NoOpCallback : f_2<CommonlibResponse> {
    override fun b(call: d<CommonlibResponse>, response: z<CommonlibResponse>) {
    }

    override fun a(call: d<CommonlibResponse>, t: Throwable) {
    }
}
