package app.history;

import app.qrcode.R;

import com.zenlaTia.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeRunnable implements Runnable {
    public final MainActivity activity;

    public ThemeRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        int classInit = MainActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // 0 is View.VISIBLE, so the content is shown before the theme is set.
        mainActivity.getBinding().contentLayout.setVisibility(0);
        // setTheme here only affects views inflated after this call.
        mainActivity.setTheme(R.style.AppTheme);
    }
}
