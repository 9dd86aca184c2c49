/*
 * View click handler for the neutral choice. It does no work itself: it passes the manager, key,
 * dialog info, the "neutral" label, the activity and the scheme to the static
 * ACPSManager.handleScheme.
 */
package app.acps.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public final class NeutralClickListener implements View.OnClickListener {
    public final ACPSManager owner;
    public final String key;
    public final JSONObject dialogInfo;
    public final Activity activity;
    public final String scheme;

    public NeutralClickListener(ACPSManager owner, String key, JSONObject dialogInfo, Activity activity, String scheme) {
        this.owner = owner;
        this.key = key;
        this.dialogInfo = dialogInfo;
        this.activity = activity;
        this.scheme = scheme;
    }

    @Override
    public final void onClick(View view) {
        ACPSManager.handleScheme(owner, key, dialogInfo, "neutral", activity, scheme);
    }
}
