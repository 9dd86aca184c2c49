/*
 * Handles a failed action-log request. It logs the error, and when the failed URL was the primary
 * action-log endpoint and a fallback host exists, it has the owning task resend the same payload
 * there.
 */
package app.config.tasks;

import android.content.Context;
import android.util.Log;

import app.config.Server;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ActionLogErrorListener implements Response.ErrorListener {
    public final String url;
    public final ActionLogTask owner;
    public final Context context;
    public final JSONObject payload;

    public ActionLogErrorListener(String url, ActionLogTask owner, Context context, JSONObject payload) {
        this.url = url;
        this.owner = owner;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.e("ActionLogTask", volleyError.getMessage(), volleyError);
        // A failure on the primary host is retried once on the fallback host
        if (url.equals(Server.url("prod/iaastatistics/actionlog")) && Server.fallbackUrl("prod/iaastatistics/actionlog") != null) {
            // The resend targets the fallback URL, so a second failure there no longer matches the
            // primary URL and causes no further retry.
            owner.sendActionLog(context, payload, Server.fallbackUrl("prod/iaastatistics/actionlog"));
        }
    }
}
