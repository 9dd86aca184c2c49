/*
 * Handles a failed request for a single IAA by id. It logs the error, and when the failed URL was
 * the primary endpoint and a fallback host exists, it has the owning task fetch the same id from
 * the fallback.
 */
package app.config.tasks;

import android.content.Context;
import android.util.Log;

import app.config.Server;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class GetIaaWithIdErrorListener implements Response.ErrorListener {
    public final String url;
    public final GetIAAWithIdTask owner;
    public final Context context;
    public final int iaaId;

    public GetIaaWithIdErrorListener(String url, GetIAAWithIdTask owner, Context context, int iaaId) {
        this.url = url;
        this.owner = owner;
        this.context = context;
        this.iaaId = iaaId;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.e("GetIAAWithIdTask", volleyError.getMessage(), volleyError);
        // A failure on the primary host is retried once on the fallback host
        if (url.equals(Server.url("prod/client/getiaa/")) && Server.fallbackUrl("prod/client/getiaa/") != null) {
            // The fallback URL no longer matches the primary, so a failure on it is only logged.
            owner.fetchIaaWithId(context, iaaId, Server.fallbackUrl("prod/client/getiaa/"));
        }
    }
}
