/*
 * Shows a two-item popup on the detail screen and acts on the scan's decoded text: a clipboard
 * copy or a share chooser.
 */
package app.history

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import app.qrcode.R
import com.moloco.sdk.f_2
import com.zenlaTia.ScanData

/**
 * The detail screen's menu button: copy the scanned text, or share it.
 */
class EditButtonClickListener(private val scanData: ScanData, private val context: Context, private val fragment: DetailFragment) :
    View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    override fun onClick(v: View) {
        val popup = PopupMenu(context, v)
        // The string ids double as item ids, which onMenuItemClick compares.
        popup.menu.add(0, R.string.copy, 0, R.string.copy)
        popup.menu.add(0, R.string.generated_share, 1, R.string.generated_share)
        popup.setOnMenuItemClickListener(this)
        popup.show()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // With no decoded text the click is still consumed and nothing happens.
        val text = scanData.decode ?: return true
        if (item.itemId == R.string.copy) {
            f_2.copyToClipboard(text, context)
        } else {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            fragment.startActivity(Intent.createChooser(send, null))
        }
        return true
    }
}
