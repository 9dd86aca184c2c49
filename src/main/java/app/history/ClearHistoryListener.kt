/*
 * Clears all scan history on a click: it closes the dialog, saves an empty list as JSON under
 * "mutableList" in the "sharePref" preferences, empties both adapter lists, refreshes the list and
 * shows the empty view.
 */
package app.history

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.moloco.sdk.f_2
import com.zenlaTia.ScanData

class ClearHistoryListener(private val alert: AlertDialog, val context: Context, val fragment: HistoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        alert.cancel()
        try {
            val scans = mutableListOf<ScanData>()
            val json = Gson().toJson(scans)
            context.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit()
                .putString("mutableList", json).apply()
            val recyclerView = fragment.binding.recyclerView
            (recyclerView.adapter as HistoryAdapter).scans.clear()
            (recyclerView.adapter as HistoryAdapter).filteredScans.clear()
            // Both lists are emptied first, so the redraw shows only the adapter's trailing blank
            // row.
            recyclerView.adapter?.notifyDataSetChanged()
            fragment.setEmptyViewVisible(true)
        } catch (e: Exception) {
            f_2.report(e)
        }
    }
}
