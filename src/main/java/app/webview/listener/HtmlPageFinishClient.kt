/*
 * Shows the presenter's dialog from the first onPageFinished only. Later page loads in the same
 * FocusableWebView see isFirstLoad false and change nothing.
 */
package app.webview.listener

import android.app.Activity
import android.webkit.WebView
import app.iaa2.BaseDialog
import com.synelix.commonlib.FocusableWebView

/**
 * Shows the dialog once the first page has finished loading.
 */
class HtmlPageFinishClient(activity: Activity, private val webView: FocusableWebView, options: BaseDialog.Result, private val presenter: HtmlIaaDialog) : HtmlIaaDialog.Companion.HtmlClient(activity, options, presenter) {
    override fun onPageFinished(view: WebView?, url: String?) {
        // If the activity is finishing or destroyed, the dialog stays hidden and isFirstLoad
        // remains true.
        if (activity.isFinishing || activity.isDestroyed) return
        if (!webView.isFirstLoad) return
        webView.isFirstLoad = false
        try {
            presenter.dialog?.show()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }
}
