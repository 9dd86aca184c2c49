/*
 * Puts the address of each page, as it starts loading, into the activity's address view.
 */
package app.history

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenlaTia.WebViewActivity

/**
 * Keeps links inside the web view and shows the address of the page being loaded.
 */
class BrowserWebViewClient(private val activity: WebViewActivity) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        activity.binding.webviewUrl.text = url
    }
}
