/*
 * Backs the history list and its search. scans is the full list and filteredScans is what is
 * shown; SearchFilter rebuilds filteredScans from scans and swaps it in. Rows are bound from
 * filteredScans and always followed by one blank row, and each bound row opens its scan through a
 * ScanClickListener.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.qrcode.R
import com.zenlaTia.ScanData

class HistoryAdapter(
    val context: Context,
    val scans: MutableList<ScanData>,
    val fragmentManager: FragmentManager,
    val rootView: View,
    fragment: HistoryFragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Read by SearchFilter: while true, an empty query matches nothing instead of everything.
     */
    @JvmField
    var searchOpen: Boolean = false
    private var current: ScanData = ScanData()

    @JvmField
    var filteredScans: MutableList<ScanData> = ArrayList()

    // The scan last removed by a swipe
    var deletedScan: ScanData? = null

    // Filters the scans by the search text
    internal class SearchFilter(private val adapter: HistoryAdapter) : Filter() {
        /**
         * A scan matches when the query occurs in show, in a non-empty title, or, for an untitled
         * scan, in its type label, all case-sensitive. With search closed an empty query matches
         * every scan, since any string contains the empty string. A null filter becomes the text
         * "null".
         */
        override fun performFiltering(filter: CharSequence?): FilterResults {
            val filterString = filter.toString()
            val filteredList = ArrayList<ScanData>()
            for (scan in adapter.scans) {
                if (!(filterString.isEmpty() && adapter.searchOpen) &&
                    ((scan.show.contains(filterString, ignoreCase = false)) ||
                        ((scan.title.isNotEmpty() && scan.title.contains(filterString, ignoreCase = false))) ||
                        ((scan.title.isEmpty() && adapter.getTypeLabel(scan.type)
                            .contains(filterString, ignoreCase = false))))
                ) {
                    filteredList.add(scan)
                }
            }
            val results = FilterResults()
            results.values = filteredList

            return results
        }

        override fun publishResults(cs: CharSequence?, results: FilterResults?) {
            // The list object is replaced rather than refilled, so other code must read
            // filteredScans again after a filter runs.
            adapter.filteredScans = results?.values as MutableList<ScanData>
            adapter.notifyDataSetChanged()
        }
    }

    // Inner class to hold the list item components
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.item_title)!!
        var show: TextView = itemView.findViewById(R.id.uiHistoryDisplay)!!
        var time: TextView = itemView.findViewById(R.id.item_time)!!
        var icon: ImageView = itemView.findViewById(R.id.icImageView)!!
    }

    override fun getItemViewType(position: Int): Int {
        // Position filteredScans.size is the blank row: with 3 scans shown, positions 0 to 2 get
        // type 1 and position 3 gets type 0.
        return if (position == filteredScans.size) 0 else 1
    }

    // Inflate the layout from XML and return the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 1) R.layout.list_item_v1 else R.layout.list_item_blank
        val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ItemHolder(v)
    }

    // The scans are followed by one blank row
    override fun getItemCount(): Int {
        return filteredScans.size + 1
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ItemHolder
        if (position != filteredScans.size) {
            // The position indexes filteredScans but also reads scans, so scans must hold at least
            // as many items; either branch yields a scan equal to filteredScans[position].
            val scan = if (scans[position] == filteredScans[position]) {
                scans[position]
            } else {
                filteredScans[position]
            }

            if (scan.title.isNotEmpty()) {
                holder.title.text = scan.title
            } else {
                holder.title.text = getTypeLabel(scan.type)
            }

            // Shows the characters at indices 5 to 9; a time string shorter than 10 characters
            // makes substring throw.
            holder.time.text = scan.time.substring(5, 10)
            holder.show.text = scan.show

            val type = scan.type
            // Unknown types fall back to the text icon.
            when {
                type == ScanData.TYPE_TEXT -> {
                    holder.icon.setImageResource(R.drawable.ic_text_design)
                }
                type == ScanData.TYPE_URL -> {
                    holder.icon.setImageResource(R.drawable.ic_web_design)
                }
                type == ScanData.TYPE_SMS -> {
                    holder.icon.setImageResource(R.drawable.ic_sms_design)
                }
                type == ScanData.TYPE_WIFI -> {
                    holder.icon.setImageResource(R.drawable.ic_wifi_design)
                }
                type == ScanData.TYPE_PHONE -> {
                    holder.icon.setImageResource(R.drawable.ic_phone_design)
                }
                else -> holder.icon.setImageResource(R.drawable.ic_text_design)
            }

            // A new listener is attached on each bind, so a recycled row always opens the scan it
            // now shows.
            holder.itemView.setOnClickListener(ScanClickListener(this, scan))
        }
    }

    /**
     * Used both for untitled rows and for search matching; an unrecognized type gets the text
     * label.
     */
    private fun getTypeLabel(type: String): String {
        if (type == ScanData.TYPE_SMS) {
            return context.getString(R.string.sms)
        } else if (type == ScanData.TYPE_TEXT) {
            return context.getString(R.string.text)
        } else if (type == ScanData.TYPE_URL) {
            return context.getString(R.string.website)
        } else if (type == ScanData.TYPE_PHONE) {
            return context.getString(R.string.phone_number)
        } else if (type == ScanData.TYPE_WIFI) {
            return context.getString(R.string.wifi)
        }
        return context.getString(R.string.text)
    }

    override fun getFilter(): Filter {
        return SearchFilter(this)
    }
}
