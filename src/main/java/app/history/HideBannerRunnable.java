package app.history;

import com.zenlaTia.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideBannerRunnable implements Runnable {
    public final MainActivity activity;

    public HideBannerRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // 8 is View.GONE, so the banner container also gives up its layout space.
        mainActivity.getBinding().bannerContainer.setVisibility(8);
    }
}
