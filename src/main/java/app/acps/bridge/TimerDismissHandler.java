package app.acps.bridge;

import android.content.DialogInterface;

import n.e0.c.q_2;

public final class TimerDismissHandler implements DialogInterface.OnDismissListener {
    public final DialogCountDownTimer timer;

    public TimerDismissHandler(DialogCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogCountDownTimer timer = this.timer;
        q_2.g(timer, "$timer");
        // Fires on every dismissal, by button, cancel or code, and cancels the timer.
        timer.cancel();
    }
}
