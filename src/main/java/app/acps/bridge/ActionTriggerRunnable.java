/*
 * Runs the page's checkPerformActionIfNeedByTrigger script function in the web view, passing the
 * trigger key as a quoted string and the argument array and info object as JSON text. As a
 * Runnable, it can be posted and run later.
 */
package app.acps.bridge;

import com.synelix.commonlib.init.ACPSWebView;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionTriggerRunnable implements Runnable {
    public final ACPSWebView webView;
    public final String triggerKey;
    public final JSONArray triggerArgs;
    public final JSONObject triggerInfo;

    public ActionTriggerRunnable(ACPSWebView webView, String key, JSONArray args, JSONObject info) {
        this.webView = webView;
        this.triggerKey = key;
        this.triggerArgs = args;
        this.triggerInfo = info;
    }

    @Override
    public final void run() {
        try {
            // The array and object go in as their toString text, and a null field shows up as the
            // bare word null in the script.
            webView.loadUrl("javascript:checkPerformActionIfNeedByTrigger(\"" + triggerKey + "\", " + triggerArgs + ", " + triggerInfo + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
