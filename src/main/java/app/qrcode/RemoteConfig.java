/*
 * Wraps one SharedPreferences: reads return the given default for a missing key, and each write is
 * its own apply, visible to reads at once and saved to disk in the background. getInstance returns
 * whatever was last assigned to the package-private instance field, and null before that.
 */
package app.qrcode;

import android.content.SharedPreferences;

/** The older screens' local key-value store (counters and one-shot flags); GlobalApplication opens it. */
public class RemoteConfig {
    static RemoteConfig instance;
    private final SharedPreferences prefs;

    RemoteConfig(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
