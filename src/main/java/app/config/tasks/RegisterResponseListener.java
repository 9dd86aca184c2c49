package app.config.tasks;

import com.android.volley.Response;
import android.content.Context;
import android.content.SharedPreferences;

import app.acps.lib.register.RegisterContextHolder;
import app.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class RegisterResponseListener implements Response.Listener<JSONObject> {
    public final RegisterTask owner;

    public RegisterResponseListener(RegisterTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        RegisterTask owner = this.owner;
        JSONObject jsonObject = (JSONObject) response;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The task's delegate must be a RegisterContextHolder; any other type throws
        // ClassCastException.
        Context context = ((RegisterContextHolder) owner.delegate).context;
        Intrinsics.checkNotNullParameter(context, "$context");
        // Only a non-null response whose success field is true sets the flag. optBoolean gives
        // false when the field is missing or not a boolean, and the flag is never cleared here.
        if (jsonObject != null && jsonObject.optBoolean("success")) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getString(R.string.lib_shared_pref_name), 0).edit();
            edit.putBoolean(context.getString(R.string.pref_key_IsSuccessRegister), true);
            edit.apply();
        }
    }
}
