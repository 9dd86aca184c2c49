/*
 * Routes every download the web view starts to the activity's open-in-browser step, with the
 * file's address.
 */
package app.history

import android.webkit.DownloadListener
import com.zenlaTia.WebViewActivity

/**
 * The web view cannot save files: a download is handed to the system browser.
 */
class BrowserDownloadListener(private val activity: WebViewActivity) : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // Only the address is passed on; user agent, type, disposition and size are dropped.
        activity.openInBrowser(url)
    }
}
