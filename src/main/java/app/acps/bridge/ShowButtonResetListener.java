/*
 * When the dialog is shown, clears the click listener of one of its buttons, chosen by a
 * DialogInterface button constant. DialogBuilderTask uses this on the countdown button.
 */
package app.acps.bridge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

public final class ShowButtonResetListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final int buttonId;

    public ShowButtonResetListener(AlertDialog dialog, int buttonId) {
        this.dialog = dialog;
        this.buttonId = buttonId;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // A dialog's buttons exist only once it is shown, so this lookup runs in onShow, and a
        // button that was never added comes back null.
        Button button = dialog.getButton(buttonId);
        if (button != null) {
            button.setOnClickListener(null);
        }
    }
}
