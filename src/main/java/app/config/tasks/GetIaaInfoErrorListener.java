/*
 * Handles a failed IAA info request. It logs the error, and when the failed URL was the primary
 * getiaa endpoint and a fallback host exists, it asks the owning task to fetch again from there
 * with the same payload.
 */
package app.config.tasks;

import android.content.Context;
import android.util.Log;

import app.config.Server;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class GetIaaInfoErrorListener implements Response.ErrorListener {
    public final String url;
    public final GetIaaInfoTask owner;
    public final Context context;
    public final JSONObject payload;

    public GetIaaInfoErrorListener(String url, GetIaaInfoTask owner, Context context, JSONObject payload) {
        this.url = url;
        this.owner = owner;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.e("GetIaaInfoTask", volleyError.getMessage(), volleyError);
        // A failure on the primary host is retried once on the fallback host
        if (url.equals(Server.url("prod/client/getiaa")) && Server.fallbackUrl("prod/client/getiaa") != null) {
            // The fallback URL differs from the primary, so a failure on it is only logged and not
            // retried.
            owner.fetchIaaInfo(context, payload, Server.fallbackUrl("prod/client/getiaa"));
        }
    }
}
