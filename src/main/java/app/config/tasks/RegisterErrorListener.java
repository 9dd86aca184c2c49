package app.config.tasks;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Error callback for one register request. It keeps the url, task, context and payload so the same
 * payload can be resent.
 */
public final class RegisterErrorListener implements k.a.d.l_2.a {
    public final String url;
    public final RegisterTask owner;
    public final Context context;
    public final JSONObject payload;

    public RegisterErrorListener(String url, RegisterTask owner, Context context, JSONObject payload) {
        this.url = url;
        this.owner = owner;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void a(VolleyError volleyError) {
        String url = this.url;
        RegisterTask owner = this.owner;
        Context context = this.context;
        JSONObject payload = this.payload;
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        Log.e("RegisterTask", volleyError.getMessage(), volleyError);
        // A failure on the primary host is retried once on the fallback host
        if (Intrinsics.areEqual(url, "https://primary.example/prod/client/register")) {
            owner.register(context, payload, "https://fallback.example/prod/client/register");
        }
    }
}
