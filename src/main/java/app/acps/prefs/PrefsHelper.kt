/*
 * Holds one shared preferences handle for the library, opened on the first setup call and reused
 * by every later caller.
 */
package app.acps.prefs

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.qrcode.R

/**
 * The library's preference file, opened once from the first activity that initializes it.
 */
object PrefsHelper {
    @JvmStatic
    var prefs: SharedPreferences? = null

    @JvmStatic
    fun setup(activity: Activity) {
        // Later calls, from any activity, keep the first handle; the file name comes from the
        // library's string resource.
        if (prefs == null) {
            prefs = activity.applicationContext.getSharedPreferences(activity.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE)
        }
    }
}
