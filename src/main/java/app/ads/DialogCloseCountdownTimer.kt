/*
 * Counts down once a second on the dialog's close button, showing the seconds left, and when time
 * runs out sets the text to X and attaches CloseButtonListener with the dialog and manager.
 */
package app.ads

import android.app.AlertDialog
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.qrcode.R

internal class DialogCloseCountdownTimer(
    private val rootView: View,
    private val dialog: AlertDialog,
    private val manager: AdManager,
    private var secondsLeft: Int,
    millis: Long
) : CountDownTimer(millis, 1000L) {
    override fun onFinish() {
        val closeButton = rootView.findViewById<TextView>(R.id.ads_countdown_cancel_button)!!
        closeButton.text = "X"
        closeButton.setOnClickListener(CloseButtonListener(dialog, manager))
    }

    override fun onTick(millisUntilFinished: Long) {
        // The decrement comes before display, so a start of 5 first shows 4.
        secondsLeft--
        val closeButton = rootView.findViewById<TextView>(R.id.ads_countdown_cancel_button)!!
        closeButton.text = secondsLeft.toString()
    }
}
