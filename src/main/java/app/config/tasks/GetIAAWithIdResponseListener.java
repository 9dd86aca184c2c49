package app.config.tasks;

import android.app.Activity;
import android.util.Log;

import app.acps.lib.AcpsCallbacks;
import app.acps.lib.iaa.IaaManager;
import app.iaa2.InfoCallbackB;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Success callback for GetIAAWithIdTask. It passes the whole response to IaaManager.handleIaa.
 */
public final class GetIAAWithIdResponseListener implements k.a.d.l_2.b {
    public final GetIAAWithIdTask owner;

    public GetIAAWithIdResponseListener(GetIAAWithIdTask owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object response) {
        GetIAAWithIdTask owner = this.owner;
        JSONObject jsonObject = (JSONObject) response;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Log.d("GetIAAWithIdTask", Intrinsics.stringPlus("Get IAA with ID, response = ", jsonObject));
        // The task's delegate must be an InfoCallbackB. The response is passed on as it is, even
        // when null.
        InfoCallbackB it = (InfoCallbackB) owner.delegate;
        Activity activity = it.activity;
        AcpsCallbacks.UrlHandler urlHandler = it.config;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        IaaManager.handleIaa(activity, jsonObject, urlHandler);
    }
}
