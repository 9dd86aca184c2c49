/*
 * Shows an HTML IAA page inside a sized Dialog. showIaa computes a portrait window size, inflates
 * the dialog layout into the inherited dialog field, configures the FocusableWebView, and applies
 * the title and header colors from ColorStyle. The companion's HtmlClient sends every URL load
 * through the caller's UrlHandler or a default one. Its subclasses decide when the dialog appears,
 * chosen by options.showAtOnce: HtmlPageClient is used after an immediate show, and
 * HtmlPageFinishClient shows the dialog after the first page finishes.
 */
package app.webview.listener

import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import app.iaa.IaaManager.UrlHandler
import app.iaa2.BaseDialog
import app.qrcode.R
import com.synelix.commonlib.FocusableWebView

/**
 * Dialog to show Html IAA
 *
 * @param params url, title and header colors of the iaa dialog
 */
class HtmlIaaDialog(val params: ColorStyle) : BaseDialog() {

    override fun showIaa(context: Context, options: BaseDialog.Result) {

        // Any dialog this instance already holds is dismissed first, because the dialog field is
        // overwritten below.
        dismissDialog()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val screenSize = if (windowManager == null) {
            Log.e("HTMLIaa", "context windowManager is null")
            Point(0, 0)
        } else {
            val display = windowManager.defaultDisplay
            val displaySize = Point()
            display.getSize(displaySize)

            val identifier =
                context.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (identifier > 0) {
                context.resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
            val margin = context.resources.displayMetrics.density * 8
            val maxSize = displaySize.y - statusBarHeight - margin.toInt()

            // 16:9 page plus the close button row
            var iaaWidth = (displaySize.x * 90) / 100
            // Height is the width times 16/9 plus the close row, clamped to the screen height
            // minus the status bar and an 8dp margin. For example, a 1080x1800 px screen with
            // density 3, a 72 px status bar and a 144 px close row gives maxSize 1704; the height
            // 1728+144=1872 is clamped to 1704, and the width becomes (1704-144)/1.777778 = 877.
            var iaaHeight = (iaaWidth * 1.777778f).toInt()
            val closeBtnHeight =
                context.resources.getDimensionPixelSize(R.dimen.iaa_webview_dialog_cancel_height)
            iaaHeight += closeBtnHeight
            if (iaaHeight > maxSize) {
                iaaHeight = maxSize
                iaaWidth = ((iaaHeight - closeBtnHeight) / 1.777778f).toInt()
            }

            Point(iaaWidth, iaaHeight)
        }

        // A missing WindowManager yields Point(0, 0), so the dialog is silently not shown.
        if (screenSize.x == 0 || screenSize.y == 0) return

        // The context must be an Activity; any other Context makes this cast throw.
        val activity = context as Activity

        val alertDialog = Dialog(activity)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setContentView(R.layout.commonlib_html_iaa_dialog)
        // The field is set before the null checks below, so an early return still leaves this
        // unshown dialog stored.
        dialog = alertDialog
        val dialogWindow = alertDialog.window
        if (dialogWindow == null) {
            Log.e("HTMLIaa", "alertDialog window is null")
            return
        }
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogWindow.setLayout(
            screenSize.x, screenSize.y
        )

        val webView = alertDialog.findViewById<FocusableWebView>(R.id.iaaWebView)
        if (webView == null) {
            return
        }

        webView.settings.apply {

            javaScriptEnabled = true

            // 指定CacheMode 快取模式
            cacheMode = WebSettings.LOAD_NO_CACHE

            // 是否開啟本地DOM存儲
            domStorageEnabled = true

            // 使用寬view 實現網站 responsive design
            loadWithOverviewMode = true
            useWideViewPort = true

            // 開啟縮放
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false

            defaultTextEncodingName = "UTF-8"

            domStorageEnabled = true
            databaseEnabled = true

        }
        webView.webChromeClient = WebChromeClient()
        // This switch is static and applies to every WebView in the process; it is turned on only
        // for debuggable builds.
        WebView.setWebContentsDebuggingEnabled(
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        dialog?.findViewById<TextView>(R.id.iaaDialogHeaderTextView)?.apply {
            text = params.title
            params.headerTextColor?.let {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and nothing here catches it.
                setTextColor(Color.parseColor(it))
            }
        }
        dialog?.findViewById<RelativeLayout>(R.id.iaaDialogHeaderRelativeLayout)?.let {
            params.headerBkColor?.let { color ->
                it.setBackgroundColor(Color.parseColor(color))
            }
        }
        dialog?.findViewById<TextView>(R.id.closeIaaDialogTextView)?.apply {
            setOnClickListener(CloseWebViewListener(webView, this@HtmlIaaDialog))
            params.headerCloseColor?.let {
                setTextColor(Color.parseColor(it))
            }
        }
        alertDialog.setOnCancelListener(CancelWebViewListener(webView))

        // With showAtOnce the dialog is shown at once. Otherwise HtmlPageFinishClient shows it
        // after the first page finishes.
        if (options.showAtOnce) {
            val url = params.url
            // Only this branch checks the activity state before loading; the deferred branch
            // checks it in HtmlPageFinishClient.onPageFinished.
            if (activity.isFinishing || isDestroyed(activity)) return
            webView.loadUrl(url)
            webView.webViewClient = HtmlPageClient(activity, options, this)
            // An exception from show is printed and swallowed, which leaves the dialog unshown.
            try {
                dialog?.show()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        } else {
            webView.loadUrl(params.url)
            webView.webViewClient = HtmlPageFinishClient(activity, webView, options, this)
        }
    }

    private fun isDestroyed(activity: Activity): Boolean =
        activity.isDestroyed

    companion object {
        /**
         * Both shouldOverrideUrlLoading overloads feed handleUrl: the String one for older WebView
         * calls and the WebResourceRequest one from API 24. The Boolean it returns goes back to
         * the WebView, where true stops the WebView from loading the URL itself.
         */
        open class HtmlClient(open val activity: Activity, open val options: BaseDialog.Result, private val owner: HtmlIaaDialog): WebViewClient(){
            private fun handleUrl(
                activity: Activity,
                urlHandler: UrlHandler?,
                view: WebView,
                url: String
            ): Boolean {
                return if (urlHandler != null) {
                    urlHandler.handleUrl(activity, url)
                } else {
                    if (url.startsWith("market://")) {
                        owner.dismissDialog()
                    }
                    UrlHandler().handleUrl(activity, url)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean{
                return handleUrl(
                    activity,
                    options.urlHandler, view, url
                )
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return handleUrl(
                    activity,
                    options.urlHandler, view, request.url.toString()
                )
            }
        }
    }
}
