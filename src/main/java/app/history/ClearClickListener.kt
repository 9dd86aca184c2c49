/*
 * Empties the search text without submitting it, leaving the query listener to filter again.
 */
package app.history

import android.view.View

/**
 * Empties the search text; the query listener then filters again and hides this button.
 */
class ClearClickListener(private val fragment: HistoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding.searchView.setQuery("", false)
    }
}
