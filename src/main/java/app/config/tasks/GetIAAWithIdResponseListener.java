package app.config.tasks;

import com.android.volley.Response;
import android.app.Activity;
import android.util.Log;

import app.iaa2.GetIaaWithIdCallback;
import app.iaa2.IaaManager;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Success callback for GetIAAWithIdTask. It passes the whole response to IaaManager.handleIaa.
 */
public final class GetIAAWithIdResponseListener implements Response.Listener<JSONObject> {
    public final GetIAAWithIdTask owner;

    public GetIAAWithIdResponseListener(GetIAAWithIdTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        GetIAAWithIdTask owner = this.owner;
        JSONObject jsonObject = (JSONObject) response;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Log.d("GetIAAWithIdTask", Intrinsics.stringPlus("Get IAA with ID, response = ", jsonObject));
        // The task's delegate must be a GetIaaWithIdCallback. The response is passed on as it is, even
        // when null.
        GetIaaWithIdCallback it = (GetIaaWithIdCallback) owner.delegate;
        Activity activity = it.activity;
        app.iaa.IaaManager.UrlHandler urlHandler = it.config;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        IaaManager.handleIaa(activity, jsonObject, urlHandler);
    }
}
