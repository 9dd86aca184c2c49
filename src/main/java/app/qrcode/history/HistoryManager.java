/*
 * Keeps the whole history as one JSON array string under the key entries, in the private
 * preferences file named history.
 */
package app.qrcode.history;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The older screens' scan history: entries of text and display label, oldest first, in the app's preferences. */
public class HistoryManager {
    private final SharedPreferences prefs;

    public HistoryManager(Context context) {
        prefs = context.getSharedPreferences("history", Context.MODE_PRIVATE);
    }

    public void addHistory(String text, String display) {
        // Each add reads, extends and rewrites the whole array, so its cost grows with the length
        // of the history.
        JSONArray entries = getHistory();
        try {
            entries.put(new JSONObject().put("text", text).put("display", display));
        } catch (JSONException e) {
            // A failed put leaves the stored history untouched.
            return;
        }
        prefs.edit().putString("entries", entries.toString()).apply();
    }

    public JSONArray getHistory() {
        try {
            return new JSONArray(prefs.getString("entries", "[]"));
        } catch (JSONException e) {
            // A stored value that is not a JSON array reads as empty, and the next add overwrites
            // it.
            return new JSONArray();
        }
    }

    public void clearHistory() {
        // With the key gone, getHistory falls back to "[]", an empty array.
        prefs.edit().remove("entries").apply();
    }
}
