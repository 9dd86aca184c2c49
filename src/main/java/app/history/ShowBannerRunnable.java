/*
 * Shows the banner container and sets its height to the adaptive banner height, converted from dp
 * to pixels. It also wires the subscribe button to open the subscription screen, and it is posted
 * to the UI thread because it changes views.
 */
package app.history;

import android.view.View;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;
import com.zenlaTia.MainActivity;

public final class ShowBannerRunnable implements Runnable {
    public final MainActivity activity;

    public ShowBannerRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.getBinding().bannerContainer.setVisibility(View.VISIBLE);
        activity.getBinding().bannerContainer.getLayoutParams().height =
                AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
        activity.getBinding().subscribeButton.setOnClickListener(new SubscriptionClickListener(activity));
    }
}
