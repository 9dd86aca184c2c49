/*
 * Ends the web view screen when its close button is clicked.
 */
package app.history

import android.view.View
import com.zenlaTia.WebViewActivity

/**
 * The web view screen's close button.
 */
class CloseButtonListener(private val activity: WebViewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
