// Stand-in for Fabric Crashlytics (com.crashlytics.android, a discontinued service): reports go to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }

    public static void setString(String key, String value) {
        Log.i("Crashlytics", key + "=" + value);
    }
}
