package app.webview.listener

import android.app.Activity
import android.webkit.WebView
import app.iaa2.BaseDialog
import com.synelix.commonlib.FocusableWebView

/**
 * Shows the dialog once the first page has finished loading.
 */
class HtmlPageFinishClient(private val activity2: Activity, private val webView: FocusableWebView, private val options2: BaseDialog.Result, private val presenter: HtmlIaaDialog) : HtmlIaaDialog.Companion.HtmlClient(activity2, options2, presenter) {
    /**
     * onPageFinished fires for every page, including redirects and link loads.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        if (activity2.isFinishing || activity2.isDestroyed) return
        // isFirstLoad makes sure the dialog is shown only once per WebView.
        if (!webView.isFirstLoad) return
        webView.isFirstLoad = false
        try {
            presenter.dialog?.show()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }
}
