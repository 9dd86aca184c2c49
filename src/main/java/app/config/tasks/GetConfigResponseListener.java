/*
 * Applies the config server's reply to the activity held by the task's delegate. On a first run it
 * compares the installed version code with the forced and optional update versions and may show a
 * matching update dialog. It then either saves the rate-app counters from the reply or removes
 * them, depending on the silent option. A null reply changes nothing.
 */
package app.config.tasks;

import com.android.volley.Response;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import app.iaa.DeviceInfo;
import app.iaa.IaaManager;
import app.acps.bridge.AcpsOptions;
import app.acps.bridge.UpdateRequestHolder;
import app.events2.AppEvent;
import app.events2.ForcedUpdateClickListener;
import app.events2.NegativeButtonListeners;
import app.events2.OptionalUpdateClickListener;
import app.events2.PositiveButtonListeners;
import app.qrcode.R;

import org.json.JSONObject;

public final class GetConfigResponseListener implements Response.Listener<JSONObject> {
    public final GetConfigTask owner;

    public GetConfigResponseListener(GetConfigTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Log.d("GetConfigTask", "Get Config: response = " + response);
        // The delegate must be an UpdateRequestHolder; any other type throws ClassCastException
        // here.
        UpdateRequestHolder holder = (UpdateRequestHolder) owner.delegate;
        Activity activity = holder.activity;
        AcpsOptions options = holder.options;
        if (response != null) {
            // Update checks run only on a first run, while the rate-app step further down runs
            // either way.
            if (options.firstRun) {
                IaaManager.Callback callback = options.resultListener;
                // An update is due when the installed version is at or below the configured version
                int forcedUpdateVersion = response.optInt(activity.getString(R.string.sys_info_forcedUpdateVersion), 0);
                int optionalUpdateVersion = response.optInt(activity.getString(R.string.sys_info_optionalUpdateVersion), 0);
                String forcedUpdateAppId = response.optString(activity.getString(R.string.sys_info_forcedUpdateAppId), "");
                String optionalUpdateAppId = response.optString(activity.getString(R.string.sys_info_optionalUpdateAppId), "");
                // Absent keys give versions of 0. Version code 12 with forced 15 is forced; with
                // forced 10 and optional 12 it is optional; with both 0 neither applies. If
                // getVersionCode returns the passed Integer.MAX_VALUE, no comparison holds.
                int versionCode = DeviceInfo.getVersionCode(activity, Integer.MAX_VALUE);
                boolean forced = versionCode <= forcedUpdateVersion;
                boolean optional = versionCode <= optionalUpdateVersion;
                AppEvent queryUpdate;
                // Forced takes precedence when both hold, so version 12 with forced 12 and
                // optional 20 still takes the forced branch.
                if (forced) {
                    queryUpdate = new AppEvent.Started(forcedUpdateAppId);
                } else if (optional) {
                    queryUpdate = new AppEvent.Stopped(optionalUpdateAppId);
                } else {
                    queryUpdate = AppEvent.Idle.INSTANCE;
                }
                if (queryUpdate instanceof AppEvent.Started) {
                    String appId = ((AppEvent.Started) queryUpdate).appId;
                    // For a finishing activity no dialog is shown and the callback is not called.
                    if (!activity.isFinishing()) {
                        try {
                            // The dialog can't be cancelled by back press or outside touch.
                            AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setMessage(R.string.commonlib_forced_update_text).setPositiveButton(R.string.commonlib_ok, PositiveButtonListeners.listener).create();
                            dialog.show();
                            // The button exists only after show(). Setting its click listener
                            // directly sends clicks to ForcedUpdateClickListener instead of the
                            // dialog's own handler, which would dismiss it.
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ForcedUpdateClickListener(activity, appId));
                            // The forced path reports onFailure, and only after the dialog was
                            // shown without an exception.
                            if (callback != null) {
                                callback.onFailure();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (queryUpdate instanceof AppEvent.Stopped) {
                    String appId = ((AppEvent.Stopped) queryUpdate).appId;
                    if (!activity.isFinishing()) {
                        try {
                            // The optional dialog is also non-cancelable but has a not-now button.
                            // This path reports onSuccess.
                            new AlertDialog.Builder(activity).setCancelable(false).setMessage(R.string.commonlib_optional_update_text).setPositiveButton(R.string.commonlib_ok, new OptionalUpdateClickListener(activity, appId)).setNegativeButton(R.string.commonlib_not_now, NegativeButtonListeners.listener).show();
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Silent mode stores the three rate-app counters from the reply, with -1 for any
            // absent key. Otherwise the same three keys are removed.
            boolean silent = options.silent;
            if (silent) {
                int firstRateAppCount = response.optInt(activity.getString(R.string.sys_info_firstRateAppCount), -1);
                int clickNoRateAppCount = response.optInt(activity.getString(R.string.sys_info_clickNoRateAppCount), -1);
                int clickYesRateAppCount = response.optInt(activity.getString(R.string.sys_info_clickYesRateAppCount), -1);
                SharedPreferences sharedPref = activity.getSharedPreferences(activity.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE);
                // All three values go in a single edit, and apply() writes it asynchronously.
                sharedPref.edit().putInt(activity.getString(R.string.pref_key_FirstRateAppCounter), firstRateAppCount).putInt(activity.getString(R.string.pref_key_RetryRateAppCounterClickNo), clickNoRateAppCount).putInt(activity.getString(R.string.pref_key_RetryRateAppCounterClickYes), clickYesRateAppCount).apply();
            } else {
                SharedPreferences sharedPref = activity.getSharedPreferences(activity.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE);
                sharedPref.edit().remove(activity.getString(R.string.pref_key_FirstRateAppCounter)).remove(activity.getString(R.string.pref_key_RetryRateAppCounterClickNo)).remove(activity.getString(R.string.pref_key_RetryRateAppCounterClickYes)).apply();
            }
        }
    }
}
