/*
 * Cancels the given countdown timer whenever the dialog it is attached to is dismissed, by any
 * path.
 */
package app.acps.bridge;

import android.content.DialogInterface;

public final class TimerDismissHandler implements DialogInterface.OnDismissListener {
    public final DialogCountDownTimer timer;

    public TimerDismissHandler(DialogCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        timer.cancel();
    }
}
