/*
 * Handles the optional-update dialog's OK by passing the stored activity and app id to
 * IaaManager's store opener.
 */
package app.events2;

import android.app.Activity;
import android.content.DialogInterface;

import app.iaa.IaaManager;

/**
 * OK of the optional-update dialog: opens the store page of appId (this app when empty).
 */
public final class OptionalUpdateClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String appId;

    public OptionalUpdateClickListener(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // As a dialog button listener, the dialog closes after the click, unlike the forced-update
        // one.
        IaaManager.openStore(activity, appId);
    }
}
