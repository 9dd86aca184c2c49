package app.config.tasks;

import com.android.volley.Response;
import android.app.Activity;
import android.util.Log;

import app.iaa2.GetIaaWithIdCallback;
import app.iaa2.IaaManager;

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
        Log.d("GetIAAWithIdTask", "Get IAA with ID, response = " + response);
        // The task's delegate must be a GetIaaWithIdCallback. The response is passed on as it is, even
        // when null.
        GetIaaWithIdCallback callback = (GetIaaWithIdCallback) owner.delegate;
        Activity activity = callback.activity;
        app.iaa.IaaManager.UrlHandler urlHandler = callback.urlHandler;
        IaaManager.handleIaa(activity, response, urlHandler);
    }
}
