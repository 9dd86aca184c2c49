package app.history;

import android.view.View;

import com.zenlaTia.MainActivity;

public final class HideBannerRunnable implements Runnable {
    public final MainActivity activity;

    public HideBannerRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // The banner container also gives up its layout space.
        activity.getBinding().bannerContainer.setVisibility(View.GONE);
    }
}
