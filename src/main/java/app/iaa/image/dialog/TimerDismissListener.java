/*
 * When the dialog is dismissed, cancels the owner's countdown timer if one is set, then clears
 * that field.
 */
package app.iaa.image.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;

public final class TimerDismissListener implements DialogInterface.OnDismissListener {
    public final ImageIaaDialog owner;

    public TimerDismissListener(ImageIaaDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CountDownTimer countDownTimer = owner.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The field is cleared even when it was already null, so the owner holds no timer after
        // any dismiss.
        owner.countDownTimer = null;
    }
}
