/*
 * Background task that hides the ad views whose ids are in its tags. The background step only
 * serializes the params. Then, on the main thread, each matching registered view is marked not
 * visible and sent that JSON text through the native bridge, and finally the queue is released.
 */
package app.cache.task;

import java.util.HashSet;

import app.ad.AdItem;
import app.adview.AdView;
import app.core.AdRegistry;
import app.core.NativeBridge;

import org.json.JSONObject;

public class HideViewTask extends ParamTask {

    public HideViewTask(TaskOwner owner, HashSet<String> tags, JSONObject params, long timestamp) {
        super(owner, tags, params, timestamp);
    }

    @Override
    public String doInBackground(Object[] params) {
        return this.params.toString();
    }

    @Override
    public void onPostExecute(String result) {
        AdRegistry registry = AdRegistry.instance;
        if (registry != null) {
            for (AdItem adItem : registry.getItems()) {
                if (tags.contains(adItem.adId)) {
                    AdView view = adItem.view;
                    // Example: a task timestamp of 500 against a minDelay of 600 skips the view. A
                    // view that is already not visible is also skipped, so it gets no repeat
                    // bridge call.
                    if (timestamp >= view.minDelay && view.state != AdView.AdState.AD_STATE_NOTVISIBLE) {
                        view.state = AdView.AdState.AD_STATE_NOTVISIBLE;
                        NativeBridge.instance.invoke(view.getViewRef(), "setNativeViewHierarchy", result, view.viewId);
                    }
                }
            }
        }
        // Called last, so the queue starts the next task only after the views are updated.
        super.onPostExecute(result);
    }
}
