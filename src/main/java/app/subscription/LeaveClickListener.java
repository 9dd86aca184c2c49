/*
 * Ignores the dialog and the button index; finishing the activity is the only action, and
 * AlertDialog buttons dismiss their dialog on their own.
 */
package app.subscription;

import android.content.DialogInterface;

import com.zenlaTia.subscription.SubscriptionActivity;

/**
 * Negative button of the free-trial dialog on the subscription screen: closes the screen.
 */
public final class LeaveClickListener implements DialogInterface.OnClickListener {
    public final SubscriptionActivity activity;

    public LeaveClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
