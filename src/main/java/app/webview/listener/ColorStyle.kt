package app.webview.listener

import android.content.Context
import android.content.SharedPreferences
import app.iaa2.BaseDialog
import app.qrcode.R

/**
 * @param url url of the html page loaded in the iaa dialog
 * @param title String of iaa dialog title
 * @param headerTextColor String of iaa dialog title's text color
 * @param headerBkColor String of iaa dialog title's background color
 * @param headerCloseColor String of iaa dialog close button's color
 */
class ColorStyle(@JvmField val url: String, val title: String, val headerTextColor: String?, val headerBkColor: String?, val headerCloseColor: String?): BaseDialog.Callback {

    /**
     * A null color removes its key rather than storing a value. apply() writes asynchronously, so
     * a read straight after may still see old values.
     */
    override fun onPrefsReady(context: Context, sharedPref: SharedPreferences) {
        sharedPref.edit().apply {
            putString(context.getString(R.string.pref_key_headerTextColor), headerTextColor)
            putString(context.getString(R.string.pref_key_headerBgColor), headerBkColor)
            putString(context.getString(R.string.pref_key_headerCloseBtnColor), headerCloseColor)
        }.apply()
    }
}
