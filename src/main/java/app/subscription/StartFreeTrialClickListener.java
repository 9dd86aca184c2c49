/*
 * Ignores the dialog and the button index and hands off to requestRemoveAdsPurchase; unlike the
 * negative button, it does not finish the activity itself.
 */
package app.subscription;

import android.content.DialogInterface;

import com.zenlaTia.subscription.SubscriptionActivity;

/**
 * Positive button of the free-trial dialog on the subscription screen: starts the purchase.
 */
public final class StartFreeTrialClickListener implements DialogInterface.OnClickListener {
    public final SubscriptionActivity activity;

    public StartFreeTrialClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestRemoveAdsPurchase();
    }
}
