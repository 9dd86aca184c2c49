/*
 * Handles the IAA info reply. It saves the history field and passes the IAA object to
 * IaaManager.handleIaa, stores or resets the settings-screen IAA entry, and records the apps to
 * check when that key is present. Each part is read from the reply independently, so an absent
 * part does not stop the others. A null reply changes nothing.
 */
package app.config.tasks;

import com.android.volley.Response;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.iaa2.BaseDialog;
import app.iaa2.GetIaaInfoCallback;
import app.iaa2.IaaManager;
import app.iaa2.IaaParser;
import app.iaa.image.dialog.ImageIaaParameters;
import app.webview.listener.ColorStyle;
import app.qrcode.R;

import kotlin.Pair;

import org.json.JSONObject;

public final class GetIaaInfoResponseListener implements Response.Listener<JSONObject> {
    public final GetIaaInfoTask owner;

    public GetIaaInfoResponseListener(GetIaaInfoTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Log.d("GetIaaInfoTask", "Get IAA, response = " + response);
        // The task's delegate must be a GetIaaInfoCallback; any other type throws ClassCastException.
        GetIaaInfoCallback callback = (GetIaaInfoCallback) owner.delegate;
        // The callback's activity serves as the Context for every string resource and preference
        // file below.
        Context context = callback.activity;
        app.iaa.IaaManager.UrlHandler urlHandler = callback.urlHandler;
        if (response != null) {
            JSONObject iaaJson = response.optJSONObject(context.getString(R.string.iaa_json_name));
            if (iaaJson != null) {
                SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE);
                SharedPreferences.Editor iaaPrefsEditor = sharedPref.edit();
                // History is saved before handleIaa runs and is overwritten on every reply that
                // carries an IAA object.
                String historyJson = iaaJson.optString(context.getString(R.string.iaa_history_json_name));
                iaaPrefsEditor.putString(context.getString(R.string.iaa_history_json_name), historyJson);
                iaaPrefsEditor.apply();
                IaaManager.handleIaa(context, iaaJson, urlHandler);
            }
            JSONObject settingIaaJson = response.optJSONObject(context.getString(R.string.setting_iaa_json_name));
            // With no settings object, the id is reset to -1. The url and title are put as null,
            // which SharedPreferences treats as removing those keys.
            if (settingIaaJson == null) {
                SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE);
                sharedPref.edit().putInt(context.getString(R.string.pref_key_setting_iaa_id), -1).putString(context.getString(R.string.pref_key_setting_iaa_url), null).putString(context.getString(R.string.pref_key_setting_iaa_title), null).apply();
            } else {
                IaaParser iaaParser = new IaaParser();
                BaseDialog.Callback iaaSettings = iaaParser.parseIaaSettings(context, settingIaaJson);
                // A null result from parseIaaSettings leaves any stored settings entry unchanged.
                if (iaaSettings != null) {
                    SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE);
                    // A missing id is saved as -1, the same value used when there are no settings.
                    int iaaId = settingIaaJson.optInt(context.getString(R.string.iaa_id), -1);
                    String title = settingIaaJson.optString(context.getString(R.string.iaa_title));
                    // Only image and web settings are stored; other kinds are skipped
                    boolean supported = true;
                    Pair<Boolean, String> pair = null;
                    if (iaaSettings instanceof ImageIaaParameters) {
                        // Image settings store no URL. For a ColorStyle, the URL that gets
                        // saved is its url field.
                        pair = new Pair<>(Boolean.TRUE, null);
                    } else if (iaaSettings instanceof ColorStyle) {
                        pair = new Pair<>(Boolean.FALSE, ((ColorStyle) iaaSettings).url);
                    } else {
                        supported = false;
                    }
                    // Both supported branches set pair, so unboxing getFirst() cannot meet a null
                    // pair.
                    if (supported) {
                        boolean isImageIaa = pair.getFirst();
                        String url = pair.getSecond();
                        // onPrefsReady writes through sharedPref. The id, flag, url and title go
                        // in a separate edit to the same preference file.
                        iaaSettings.onPrefsReady(context, sharedPref);
                        SharedPreferences settingPref = context.getSharedPreferences(context.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE);
                        // For example, a ColorStyle with id 7 stores 7, false, its url and the
                        // title. Image settings store their id, true and a null url, which removes
                        // the url key.
                        settingPref.edit().putInt(context.getString(R.string.pref_key_setting_iaa_id), iaaId).putBoolean(context.getString(R.string.pref_key_IsImageIaa), isImageIaa).putString(context.getString(R.string.pref_key_setting_iaa_url), url).putString(context.getString(R.string.pref_key_setting_iaa_title), title).apply();
                    }
                }
            }
            // has() is checked first, so an absent key leaves the stored app list alone rather
            // than overwriting it.
            if (response.has(context.getString(R.string.need_check_install_apps))) {
                String installedApps = response.optString(context.getString(R.string.need_check_install_apps));
                SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE);
                SharedPreferences.Editor iaaPrefsEditor = sharedPref.edit();
                // The value is stored under the iaa_app_ids key, not under the key it was read
                // from.
                iaaPrefsEditor.putString(context.getResources().getString(R.string.iaa_app_ids), installedApps);
                iaaPrefsEditor.apply();
            }
        }
    }
}
