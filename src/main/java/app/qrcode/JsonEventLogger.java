/*
 * Logs at info level; put's JSONException reaches the caller, and a null event leaves out the
 * "event" key because put with null removes that mapping.
 */
package app.qrcode;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** Writes an app event as one JSON line (event, package, time) to the log. */
public class JsonEventLogger {
    public static void logEvent(Context context, String event) throws JSONException {
        Log.i("JsonEventLogger", new JSONObject().put("event", event).put("package", context.getPackageName())
                .put("time", System.currentTimeMillis()).toString());
    }
}
