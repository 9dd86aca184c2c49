/*
 * Dialog button handler for the positive choice. It first reports "positive" with the key and info
 * through IaaManager.sendToWebViewWithCta, then hands this button's scheme to a new
 * IaaManager.UrlHandler for the activity.
 */
package app.acps.bridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import app.iaa.IaaManager;
import org.json.JSONObject;

public final class PositiveButtonListener implements DialogInterface.OnClickListener {

    public final String key;
    public final JSONObject info;
    public final Activity activity;
    public final String scheme;

    public PositiveButtonListener(String key, JSONObject info, Activity activity, String scheme) {
        this.key = key;
        this.info = info;
        this.activity = activity;
        this.scheme = scheme;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        IaaManager.sendToWebViewWithCta(key, info, "positive");
        // The report goes out before the scheme is opened, so it is sent even when no activity can
        // handle the scheme.
        try {
            new IaaManager.UrlHandler().handleUrl(activity, scheme);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
