package app.history;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;
import com.zenlaTia.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowBannerRunnable implements Runnable {
    public final MainActivity activity;

    public ShowBannerRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // 0 is View.VISIBLE.
        mainActivity.getBinding().bannerContainer.setVisibility(0);
        // The adaptive banner height is in dp and is converted to pixels for the layout. For
        // example, 50 dp at density 2.0 gives 100 px.
        int dpToPx = AppLovinSdkUtils.dpToPx(mainActivity, MaxAdFormat.BANNER.getAdaptiveSize(mainActivity).getHeight());
        mainActivity.getBinding().bannerContainer.getLayoutParams().height = dpToPx;
        // The subscribe button is only wired when the banner is shown.
        mainActivity.getBinding().subscribeButton.setOnClickListener(new SubscriptionClickListener(mainActivity));
    }
}
