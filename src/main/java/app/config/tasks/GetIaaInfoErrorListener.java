package app.config.tasks;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Error callback for one IAA-info request. It keeps the url, task, context and payload so the same
 * payload can be resent.
 */
public final class GetIaaInfoErrorListener implements k.a.d.l_2.a {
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
    public final void a(VolleyError volleyError) {
        String url = this.url;
        GetIaaInfoTask owner = this.owner;
        Context context = this.context;
        JSONObject payload = this.payload;
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        Log.e("GetIaaInfoTask", volleyError.getMessage(), volleyError);
        // A failure on the primary host is retried once on the fallback host
        if (Intrinsics.areEqual(url, "https://primary.example/prod/client/getiaa")) {
            owner.fetchIaaInfo(context, payload, "https://fallback.example/prod/client/getiaa");
        }
    }
}
