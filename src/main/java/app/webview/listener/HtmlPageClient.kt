/*
 * URL-routing client for the show-at-once path; its onPageFinished does nothing, because the
 * dialog is already shown.
 */
package app.webview.listener

import android.app.Activity
import android.webkit.WebView
import app.iaa2.BaseDialog

class HtmlPageClient(activity: Activity, options: BaseDialog.Result, owner: HtmlIaaDialog) : HtmlIaaDialog.Companion.HtmlClient(activity, options, owner) {
    override fun onPageFinished(view: WebView?, url: String?) {
    }
}
