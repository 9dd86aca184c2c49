/*
 * Holds the settings for one image dialog and, as a BaseDialog.Callback, writes them to
 * SharedPreferences under keys from string resources when onPrefsReady runs. The colour fields are
 * strings passed to Color.parseColor, and acceptBtnTextStyle feeds the style switch in
 * ImageIaaDialog. minDisplayDuration is in milliseconds, with -1 meaning no countdown.
 * autoRedirect makes the finished countdown accept on its own.
 */
package app.iaa.image.dialog

import android.content.Context
import android.content.SharedPreferences
import app.iaa2.BaseDialog
import app.qrcode.R

class ImageIaaParameters(
    val imageUrl: String,
    val acceptBtnText: String,
    val acceptBtnTextColor: String,
    val acceptBtnBgColor: String,
    val cancelBtnTextColor: String,
    val cancelBtnBgColor: String,
    val marketUrl: String,
    val acceptBtnTextStyle: String?,
    val acceptBtnTextSize: Int,
    val minDisplayDuration:Int,
    val autoRedirect:Boolean,
    val actionLogParameters: ActionLogParameters
) : BaseDialog.Callback {
    override fun onPrefsReady(context: Context, sharedPref: SharedPreferences) {
        // The fields are written with two separate editors, each using asynchronous apply, so the
        // two groups are not committed as one unit. A null acceptBtnTextStyle passed to putString
        // removes that key.
        sharedPref.edit()
            .putString(context.getString(R.string.pref_key_imageUrl), imageUrl)
            .putString(context.getString(R.string.pref_key_acceptBtnText), acceptBtnText)
            .putString(context.getString(R.string.pref_key_acceptBtnBgColor), acceptBtnBgColor)
            .putString(context.getString(R.string.pref_key_acceptBtnTextColor), acceptBtnTextColor)
            .putString(context.getString(R.string.pref_key_cancelBtnTextColor), cancelBtnTextColor)
            .putString(context.getString(R.string.pref_key_cancelBtnBgColor), cancelBtnBgColor)
            .putString(context.getString(R.string.pref_key_marketUrl), marketUrl)
            .putString(context.getString(R.string.pref_key_acceptBtnTextStyle), acceptBtnTextStyle)
            .putInt(context.getString(R.string.pref_key_acceptBtnTextSize), acceptBtnTextSize)
            .putInt(context.getString(R.string.pref_key_iaa_minDisplayDuration), minDisplayDuration)
            .putBoolean(context.getString(R.string.pref_key_iaa_autoRedirect), autoRedirect)
            .apply()
        actionLogParameters.let {
            // The action-log fields are saved next to the display settings so the same record can
            // be rebuilt from preferences.
            sharedPref.edit().putString(context.getString(R.string.pref_key_iaaName), it.iaaName)
                .putString(context.getString(R.string.pref_key_appFrom), it.appFrom)
                .putString(context.getString(R.string.pref_key_appTo), it.appTo)
                .putString(context.getString(R.string.pref_key_variantName), it.variantName)
                .apply()
        }
    }
}
