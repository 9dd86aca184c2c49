/*
 * Marks the search open and filters the list again with whatever text the search view already
 * holds.
 */
package app.history

import android.view.View

/**
 * Opening the search: while its text is empty, no scan is listed (HistoryAdapter.searchOpen).
 */
class SearchOpenListener(private val fragment: HistoryFragment, private val adapter: HistoryAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.searchOpen = true
        adapter.filter.filter(fragment.binding.searchView.query)
    }
}
