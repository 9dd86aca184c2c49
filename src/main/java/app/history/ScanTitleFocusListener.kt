/*
 * Saves an edited scan title once the title field loses focus. The new text goes into scanData,
 * which replaces the entry at position in the history list stored as JSON under "mutableList". The
 * stored list is then read back, and the matching entry is patched into the HistoryAdapter's scans
 * and filteredScans. position indexes the full list, and the filtered index is found by lookup.
 */
package app.history

import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlaTia.MainActivity
import com.zenlaTia.ScanData

internal class ScanTitleFocusListener(
    val scanData: ScanData, val owner: DetailFragment,
    val context: Context,
    val position: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            scanData.title = owner.binding.editTitle.text.toString()
            val sharedPreferences =
                context.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
            val historyJsonString = sharedPreferences.getString("mutableList", null)
            val historyList: MutableList<ScanData> = if (historyJsonString == null) {
                mutableListOf()
            } else {
                Gson().fromJson(
                    historyJsonString,
                    TypeToken.getParameterized(List::class.java, ScanData::class.java).type
                )
            }
            // An out-of-range position skips the save, but the adapter update below is still
            // attempted.
            if (position in historyList.indices) {
                historyList[position] = scanData
                val json = Gson().toJson(historyList)
                context.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit()
                    .putString("mutableList", json).apply()
            }
            val historyFragment = (owner.context as MainActivity).historyFragment
            // Each return here ends the update silently: when the history fragment has no context,
            // the adapter is missing or of another type, or no scan exists at position.
            val context = historyFragment.context ?: return
            val adapter =
                historyFragment.binding.recyclerView.adapter as? HistoryAdapter ?: return
            val scanData = adapter.scans.getOrNull(position) ?: return
            // indexOf compares using equals. An entry absent from filteredScans gives -1, and then
            // no row is refreshed.
            val filteredPosition = adapter.filteredScans.indexOf(scanData)
            if (filteredPosition == -1) return
            //更新存储，接下来同步更新ui内存存储
            val jsonString =
                context.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
                    .getString("mutableList", null)
            val list: List<ScanData> = if (jsonString == null) {
                listOf()
            } else {
                Gson().fromJson(
                    jsonString,
                    TypeToken.getParameterized(List::class.java, ScanData::class.java).type
                )
            }
            // The adapter gets the deserialized stored entry rather than scanData itself. If the
            // save above was skipped, this is the old stored entry.
            val newScanData = list.getOrNull(position) ?: return
            adapter.filteredScans[filteredPosition] = newScanData
            adapter.scans[position] = newScanData
            // The filtered index is passed, matching the slot just replaced in filteredScans.
            adapter.notifyItemChanged(filteredPosition)
        }
    }

}
