/*
 * Feeds page load progress and the page title from the web view into the activity's bound views.
 */
package app.history

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.zenlaTia.WebViewActivity

/**
 * Shows the page's title and the loading progress, which is hidden once complete.
 */
class BrowserChromeClient(private val activity: WebViewActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        activity.binding.loadingProgressBar.progress = newProgress
        // Progress runs from 0 to 100: 45 shows the bar, 100 hides it.
        activity.binding.loadingProgressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        // A null title empties the title view.
        activity.binding.webviewTitle.text = title
    }
}
