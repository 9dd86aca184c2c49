package app.history;

import android.view.View;

import app.subscription.SubscriptionFragment;
import app.qrcode.R;

import com.zenlaTia.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subscribe button handler that switches the main activity to the subscription screen.
 */
public final class SubscriptionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SubscriptionClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.setCurrentFragment((SubscriptionFragment) mainActivity.subscriptionFragmentDelegate.getValue());
        // The bottom navigation selection is updated as well, so the bar matches the fragment set
        // just above.
        mainActivity.getBinding().bottomNavigation.setSelectedItemId(R.id.subscription);
    }
}
