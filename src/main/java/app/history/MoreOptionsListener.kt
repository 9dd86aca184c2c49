/*
 * Inflates the web view screen's more-options menu into a popup anchored on the clicked view.
 */
package app.history

import android.view.View
import android.widget.PopupMenu
import app.qrcode.R
import com.zenlaTia.WebViewActivity

/**
 * Opens the web view screen's menu (WebViewMenuListener handles its items).
 */
class MoreOptionsListener(private val activity: WebViewActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val popup = PopupMenu(activity, v)
        popup.menuInflater.inflate(R.menu.webview_more_options_menu, popup.menu)
        // A fresh popup and a fresh item listener are made on each click.
        popup.setOnMenuItemClickListener(WebViewMenuListener(activity))
        popup.show()
    }
}
