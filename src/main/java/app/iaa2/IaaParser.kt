/*
 * Turns iaa JSON into display settings and helps with the installed-app check. parseIaaSettings
 * first tries the image form, which needs seven non-blank fields, and otherwise the content form,
 * which needs a title and a url; the image form wins when both are complete. extractMarketId and
 * withoutPackage serve IaaManager when it decides whether a store link points at an app already
 * present. IaaSettings is the result handed to the listener.
 */
package app.iaa2

import android.content.Context
import app.iaa.AcpsResult
import app.webview.listener.ColorStyle
import app.iaa.image.dialog.ActionLogParameters
import app.iaa.image.dialog.ImageIaaParameters
import app.qrcode.R
import org.json.JSONObject

class IaaParser {
    fun extractMarketId(marketUrl: String) = marketUrl
        .takeIf { it.startsWith("market://details?") }
        ?.run { split("id=").getOrNull(1)?.substringBefore('&') }

    fun ArrayList<String>.withoutPackage(myAppPackageName: String): ArrayList<String> =
        filterNotTo(ArrayList()) { it == myAppPackageName }

    fun parseIaaSettings(context: Context, jsonObject: JSONObject): BaseDialog.Callback? {
        jsonObject.run {
            context.run {
                val imageUrl = optString(getString(R.string.iaa_image_url))
                val acceptBtnText = optString(getString(R.string.iaa_acceptBtnText))
                val acceptBtnTextColor = optString(getString(R.string.iaa_acceptBtnTextColor))
                val acceptBtnBgColor = optString(getString(R.string.iaa_acceptBtnBgColor))
                val cancelBtnTextColor = optString(getString(R.string.iaa_cancelBtnTextColor))
                val cancelBtnBgColor = optString(getString(R.string.iaa_cancelBtnBgColor))
                val marketUrl = optString(getString(R.string.iaa_marketUrl))
                // Trimming with <= ' ' drops spaces and control characters, so whitespace-only
                // values count as missing.
                if (imageUrl.trim { it <= ' ' }.isNotEmpty() &&
                    acceptBtnText.trim { it <= ' ' }.isNotEmpty() &&
                    acceptBtnTextColor.trim { it <= ' ' }.isNotEmpty() &&
                    acceptBtnBgColor.trim { it <= ' ' }.isNotEmpty() &&
                    cancelBtnTextColor.trim { it <= ' ' }.isNotEmpty() &&
                    cancelBtnBgColor.trim { it <= ' ' }.isNotEmpty() &&
                    marketUrl.trim { it <= ' ' }.isNotEmpty()
                ) {
                    // has() separates an absent key, which gives null, from a present one; the
                    // text size defaults to 0 and the minimum display duration to -1.
                    val acceptBtnTextStyle = getString(R.string.iaa_acceptBtnTextStyle).let { if (has(it)) optString(it) else null }
                    val acceptBtnTextSize = optInt(getString(R.string.iaa_acceptBtnTextSize), 0)
                    val minDisplayDuration = optInt(getString(R.string.iaa_minDisplayDuration), -1)
                    val autoRedirect = optBoolean(getString(R.string.iaa_autoRedirect), false)
                    val actionLogParams = ActionLogParameters(context, jsonObject)
                    return ImageIaaParameters(
                        imageUrl,
                        acceptBtnText,
                        acceptBtnTextColor,
                        acceptBtnBgColor,
                        cancelBtnTextColor,
                        cancelBtnBgColor,
                        marketUrl,
                        acceptBtnTextStyle,
                        acceptBtnTextSize,
                        minDisplayDuration,
                        autoRedirect,
                        actionLogParams
                    )
                }
                val title = optString(getString(R.string.iaa_title))
                // url is passed on trimmed, while title keeps its surrounding spaces.
                val url = optString(getString(R.string.iaa_url)).trim { it <= ' ' }
                if (title.trim { it <= ' ' }.isNotEmpty() && url.isNotEmpty()) {
                    val headerTextColor = getString(R.string.iaa_headerTextColor).let { if (has(it)) optString(it) else null }
                    val headerBgColor = getString(R.string.iaa_headerBgColor).let { if (has(it)) optString(it) else null }
                    val headerCloseBtnColor = getString(R.string.iaa_headerCloseBtnColor).let { if (has(it)) optString(it) else null }
                    return ColorStyle(url, title, headerTextColor, headerBgColor, headerCloseBtnColor)
                }
                // Neither form is complete, and the caller treats this as no iaa.
                return null
            }
        }
    }

    /**
     * kind is fixed per subclass, 1 for promotion and 2 for content; a promotion carries no url or
     * title.
     */
    sealed class IaaSettings(val id: Int, val url: String?, val title: String?, val type: String, val kind: Int) : AcpsResult {
        class PromotionIaa(id: Int, type: String) : IaaSettings(id, null, null, type, 1)
        class ContentIaa(id: Int, url: String?, title: String?, type: String) : IaaSettings(id, url, title, type, 2)
    }
}
