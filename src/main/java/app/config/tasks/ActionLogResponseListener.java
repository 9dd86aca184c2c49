/*
 * Checks the action-log reply. Only the exact text "send", quotes included, counts as success;
 * anything else, null included, is logged. It keeps no state, so one shared instance serves every
 * request.
 */
package app.config.tasks;

import com.android.volley.Response;
import android.util.Log;

public final class ActionLogResponseListener implements Response.Listener<String> {
    public static final ActionLogResponseListener instance = new ActionLogResponseListener();

    @Override
    public final void onResponse(String response) {
        if (response == null || !response.equals("\"send\"")) {
            Log.e("ActionLogTask", "ActionLog fail, response = " + response);
        }
    }
}
