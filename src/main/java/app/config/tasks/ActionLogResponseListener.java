package app.config.tasks;

import com.android.volley.Response;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class ActionLogResponseListener implements Response.Listener<String> {
    public static final ActionLogResponseListener instance = new ActionLogResponseListener();

    @Override
    public final void onResponse(String response) {
        String str = (String) response;
        // Only the exact body "send", with its JSON quotes, counts as success. Any other body, or
        // null, is logged as a failure.
        if (str == null || !Intrinsics.areEqual(str, "\"send\"")) {
            Log.e("ActionLogTask", Intrinsics.stringPlus("ActionLog fail, response = ", str));
        }
    }
}
