/*
 * Handles OK on the SMS-app notice: it records the opt-out if the box is ticked, then sends the
 * scan's message.
 */
package app.history

import android.content.Context
import android.content.DialogInterface
import android.widget.CheckBox
import com.zenlaTia.ScanData

/**
 * OK of the SMS-app notice: a ticked box keeps the notice from showing again; then the message is sent.
 */
class SmsIssueClickListener(
    private val checkBox: CheckBox,
    private val context: Context,
    private val scanData: ScanData,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (checkBox.isChecked) {
            // apply() saves to the sharePref file without blocking the click.
            context.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit()
                .putBoolean("NeverShowFacebookMessengerSmsIssueDialogAgain", true).apply()
        }
        // The message goes out whether or not the box is ticked.
        ScanActions.sendSms(context, scanData.smsPhone, scanData.smsMessage)
    }
}
