/*
 * Resets the history search to its closed state and lists every scan.
 */
package app.history

import android.view.View

/**
 * Closes the search: the text is emptied and every scan is listed again.
 */
class SearchClickListener(private val fragment: HistoryFragment, private val adapter: HistoryAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Cleared first, so the filtering below lists all scans rather than none.
        adapter.searchOpen = false
        fragment.binding.searchView.setQuery("", false)
        fragment.binding.searchView.isIconified = true
        adapter.filter.filter("")
    }
}
