/*
 * Runnable that shows the IAA for the activity, with null and false as extra arguments, and then
 * forwards the info to the web view under its "key" field.
 */
package app.acps.bridge;

import android.app.Activity;

import app.iaa.IaaManager;
import org.json.JSONObject;

public final class ActivityInfoTask implements Runnable {
    public final Activity activity;
    public final JSONObject info;

    public ActivityInfoTask(Activity activity, JSONObject info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void run() {
        IaaManager.showIaa(activity, null, false);
        // A missing "key" gives an empty string, not an exception.
        String key = info.optString("key");
        IaaManager.sendToWebView(key, info);
    }
}
