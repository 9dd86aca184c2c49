/*
 * Opens the subscription fragment, then marks the subscription item in the bottom navigation so
 * the bar matches the screen shown.
 */
package app.history;

import android.view.View;

import app.qrcode.R;

import com.zenlaTia.MainActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SubscriptionClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.setCurrentFragment(activity.subscriptionFragmentDelegate.getValue());
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.subscription);
    }
}
