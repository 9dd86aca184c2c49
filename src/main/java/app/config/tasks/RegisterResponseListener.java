/*
 * Marks registration as successful in the library's preferences when the reply's success field is
 * true. A null or unsuccessful reply leaves the stored flag as it was.
 */
package app.config.tasks;

import com.android.volley.Response;
import android.content.Context;
import android.content.SharedPreferences;

import app.acps.lib.register.RegisterContextHolder;
import app.qrcode.R;

import org.json.JSONObject;

public final class RegisterResponseListener implements Response.Listener<JSONObject> {
    public final RegisterTask owner;

    public RegisterResponseListener(RegisterTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // The delegate must be a RegisterContextHolder. The cast runs before the null check, so a
        // wrong delegate throws even for a null reply.
        Context context = ((RegisterContextHolder) owner.delegate).context;
        // optBoolean gives false for a missing or non-boolean success field, so only an explicit
        // true sets the flag.
        if (response != null && response.optBoolean("success")) {
            SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE).edit();
            editor.putBoolean(context.getString(R.string.pref_key_IsSuccessRegister), true);
            editor.apply();
        }
    }
}
