/*
 * Shows the whole seconds left on the cancel label, updated every 100 ms. When time runs out it
 * changes the label to X and gives the cancel area a CancelButtonListener. If autoRedirect is set,
 * it also accepts the offer itself.
 */
package app.iaa.image.dialog

import android.content.Context
import android.os.CountDownTimer
import android.widget.FrameLayout
import android.widget.TextView
import app.iaa.IaaManager

class AcceptCountdownTimer(
    private val countdownText: TextView,
    private val clickLayout: FrameLayout,
    private val dialog: ImageIaaDialog,
    private val context: Context,
    private val clickHandler: IaaManager.UrlHandler?,
    timerTimeMs: Long): CountDownTimer(timerTimeMs, 100
) {
    override fun onFinish() {
        countdownText.text = "X"
        clickLayout.setOnClickListener(
            CancelButtonListener(
                dialog
            )
        )
        if (dialog.parameters.autoRedirect)
            dialog.handleAccept(context, clickHandler)
    }

    override fun onTick(millisUntilFinished: Long) {
        // This is a ceiling division: 1500 ms shows 2, 1000 ms shows 1 and 1 ms still shows 1.
        val seconds =  (millisUntilFinished + 1000 - 1)/1000
        countdownText.text = "$seconds"
    }
}
