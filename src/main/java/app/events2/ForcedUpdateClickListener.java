/*
 * Handles the forced-update dialog's OK as a plain view click, passing the stored activity and app
 * id to IaaManager's store opener.
 */
package app.events2;

import android.app.Activity;
import android.view.View;

import app.iaa.IaaManager;

/**
 * OK of the forced-update dialog: opens the store page of appId (this app when empty); the dialog
 * stays up.
 */
public final class ForcedUpdateClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String appId;

    public ForcedUpdateClickListener(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void onClick(View view) {
        // As a View listener rather than a dialog one, it does not dismiss, so each tap opens the
        // store again.
        IaaManager.openStore(activity, appId);
    }
}
