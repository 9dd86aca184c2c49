/*
 * Shows a confirm dialog; OK is rewired to the clearing listener, and Cancel just closes.
 */
package app.history

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.qrcode.R

/**
 * Asks before the whole history is cleared; ClearHistoryListener does the clearing.
 */
class ShareClickListener(private val context: Context, private val fragment: HistoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val alert = AlertDialog.Builder(context).setMessage(R.string.menu_clear_history)
            .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).show()
        // Set after show(), when getButton no longer returns null; this listener replaces the
        // default one, so the dialog does not close by itself on OK.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClearHistoryListener(alert, context, fragment))
    }
}
