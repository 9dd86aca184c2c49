/*
 * Background task that shows the ad views whose ids are in its tags, and skips the work when the
 * params match the owner's last shown params. The background step compares the params, records
 * them on the owner, and returns their JSON text only when they changed. The main-thread step then
 * marks each matching view visible and passes that text through the native bridge. The queue is
 * released in both cases.
 */
package app.cache.task;

import android.text.TextUtils;

import java.util.HashSet;

import app.ad.AdItem;
import app.adview.AdView;
import app.cache.TaskState;
import app.core.AdRegistry;
import app.core.NativeBridge;
import app.util.JsonUtils;

import org.json.JSONObject;

public class ShowViewTask extends ParamTask {

    public ShowViewTask(TaskOwner owner, HashSet<String> tags, JSONObject params, long timestamp) {
        super(owner, tags, params, timestamp);
    }

    @Override
    public String doInBackground(Object[] params) {
        String result = null;
        // lastParams is recorded before any view is updated, so a later identical ShowViewTask
        // returns null and does nothing.
        if (!JsonUtils.isSameJson(this.params, ((TaskState) owner).lastParams)) {
            ((TaskState) owner).lastParams = this.params;
            result = this.params.toString();
        }
        return result;
    }

    @Override
    public void onPostExecute(String result) {
        // A null result means the params did not change, so no view is touched.
        if (!TextUtils.isEmpty(result)) {
            AdRegistry registry = AdRegistry.instance;
            if (registry != null) {
                for (AdItem adItem : registry.getItems()) {
                    if (tags.contains(adItem.adId)) {
                        AdView view = adItem.view;
                        // Unlike hiding, the current state is not checked, so an already visible
                        // view is sent the new params again.
                        if (timestamp >= view.minDelay) {
                            view.state = AdView.AdState.AD_STATE_VISIBLE;
                            NativeBridge.instance.invoke(view.getViewRef(), "setNativeViewHierarchy", result, view.viewId);
                        }
                    }
                }
            }
        }
        super.onPostExecute(result);
    }
}
