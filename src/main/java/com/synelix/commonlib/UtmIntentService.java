/*
 * Takes a UTM string from the incoming intent and saves it in the library's private shared
 * preferences. It then asks CommonLibHelper to send UTM info, tagging the call "service".
 */
package com.synelix.commonlib;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.config.Server;
import app.qrcode.R;

public class UtmIntentService extends IntentService {
    private final String utmUrl = Server.url("prod/client/fillutminfo");


    public UtmIntentService() {
        super("UtmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.v("UtmIntentService", "onHandleIntent");
        // IntentService runs this on a worker thread, one intent at a time; null intents and
        // intents without the utmString extra are ignored.
        if (  intent != null ) {
            String utmString = intent.getStringExtra("utmString");
            if (utmString != null) {
                Log.v("UtmIntentService", "onHandleIntent utmString = " + utmString);
                Context context = this.getApplicationContext();
                SharedPreferences prefs = context.getSharedPreferences( context.getString(R.string.lib_shared_pref_name), MODE_PRIVATE);
                // commit() writes synchronously, so the string is stored before sendUtmInfo runs.
                prefs.edit().putString(context.getString(R.string.pref_key_UTM_String), utmString).commit();


                CommonLibHelper.sendUtmInfo(this, "service");

            }
        }
    }


}
