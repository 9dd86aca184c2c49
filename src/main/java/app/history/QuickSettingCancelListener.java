/*
 * Finishes the quick settings instructions activity on a click of its cancel view.
 */
package app.history;

import android.view.View;

import com.zenlaTia.QuickSettingActivity;

/**
 * Closes the quick settings instructions.
 */
public final class QuickSettingCancelListener implements View.OnClickListener {
    public final QuickSettingActivity activity;

    public QuickSettingCancelListener(QuickSettingActivity quickSettingActivity) {
        this.activity = quickSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
