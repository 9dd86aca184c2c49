package app.acps.bridge;

import android.app.Activity;
import android.view.View;

import n.e0.c.f0;
import n.e0.c.q_2;
import org.json.JSONObject;

/**
 * Routes a tap to ACPSManager.handleScheme, tagged "negative".
 */
public final class NegativeClickListener implements View.OnClickListener {
    public final ACPSManager owner;
    public final String key;
    public final JSONObject dialogInfo;
    public final Activity activity;
    public final f0 scheme;

    public NegativeClickListener(ACPSManager owner, String key, JSONObject dialogInfo, Activity activity, f0 scheme) {
        this.owner = owner;
        this.key = key;
        this.dialogInfo = dialogInfo;
        this.activity = activity;
        this.scheme = scheme;
    }

    @Override
    public final void onClick(View view) {
        ACPSManager owner = this.owner;
        String key = this.key;
        JSONObject dialogInfo = this.dialogInfo;
        Activity activity = this.activity;
        f0 scheme = this.scheme;

        q_2.g(owner, "this$0");
        q_2.g(key, "$key");
        q_2.g(dialogInfo, "$dialogInfo");
        q_2.g(activity, "$activity");
        q_2.g(scheme, "$scheme");
        // scheme.b is read at click time, not at construction, so any value set in between is
        // used. It must be a String, or the cast throws.
        ACPSManager.handleScheme(owner, key, dialogInfo, "negative", activity, (String) scheme.b);
    }
}
