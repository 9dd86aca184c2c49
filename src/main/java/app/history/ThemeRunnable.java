/*
 * Makes the main content layout visible, then applies AppTheme to the activity.
 */
package app.history;

import android.view.View;

import app.qrcode.R;

import com.zenlaTia.MainActivity;

public final class ThemeRunnable implements Runnable {
    public final MainActivity activity;

    public ThemeRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // The content is shown before the theme is set.
        activity.getBinding().contentLayout.setVisibility(View.VISIBLE);
        // setTheme at this point affects only views inflated after the call.
        activity.setTheme(R.style.AppTheme);
    }
}
