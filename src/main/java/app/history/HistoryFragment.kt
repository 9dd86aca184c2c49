/*
 * Shows the saved scan history in a searchable list and deletes an entry when it is swiped left.
 * onViewCreated reads a JSON list of ScanData from the "sharePref" preferences under "mutableList"
 * and hands it to a HistoryAdapter. It also wires the search view so each query change re-runs the
 * adapter's filter and toggles the clear button. SwipeDeleteCallback shares that adapter: it
 * removes the swiped scan from the filtered and full lists, rewrites the same preference key, and
 * shows the empty-state views once nothing is left. The binding is set in onCreateView and must
 * exist before any other method touches it.
 */
package app.history

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.generated.HistoryBindingBase
import app.qrcode.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlaTia.MainActivity
import com.zenlaTia.ScanData

class HistoryFragment : Fragment() {

    lateinit var binding: HistoryBindingBase

    /**
     * Hiding uses INVISIBLE rather than GONE, so the empty-state text and image keep their layout
     * space.
     */
    fun setEmptyViewVisible(visible: Boolean) {
        if (visible) {
            binding.noScanText.visibility = View.VISIBLE
            binding.noScanImage.visibility = View.VISIBLE
        } else {
            binding.noScanText.visibility = View.INVISIBLE
            binding.noScanImage.visibility = View.INVISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HistoryBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter drops the RecyclerView's reference to it, and the adapter holds
        // this fragment and its root view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The cast throws if any other activity hosts the fragment; the header state follows
        // whether the banner frame is currently visible.
        val activity = activity as MainActivity
        activity.applyHeaderVisibility(activity.binding.bannerFrame.visibility == View.VISIBLE)

        context?.let { com.moloco.sdk.f_2.logScreen(it, "HistoryFragment") }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fmManager = requireActivity().supportFragmentManager

        // Everything below needs a context, so if the fragment is detached the whole setup is
        // skipped.
        val context: Context = context ?: return

        val delIcon: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_baseline_delete_28)!!
        val backgroundColor = ColorDrawable(Color.parseColor("#FF0000"))

        val sharedPref = context.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
        val mutableListJson = sharedPref.getString("mutableList", null)
        // A missing key means no scans were ever saved, which gives an empty list and so the
        // empty-state views. Otherwise Gson rebuilds the list with a runtime List<ScanData> type,
        // the same shape SwipeDeleteCallback writes back.
        val mutableList: MutableList<ScanData> = if (mutableListJson == null) {
            mutableListOf()
        } else {
            Gson().fromJson(
                mutableListJson,
                TypeToken.getParameterized(List::class.java, ScanData::class.java).type
            )
        }
        val adapter = HistoryAdapter(context, mutableList, fmManager, view, this)
        setEmptyViewVisible(mutableList.isEmpty())
        binding.recyclerView.adapter = adapter

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager

        // Runs the filter once with an empty query, before the user types anything.
        adapter.filter.filter("")
        binding.searchClearButton.setOnClickListener(ShareClickListener(context, this))

        val swipeHandler = SwipeDeleteCallback(adapter, delIcon, backgroundColor)
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        // These platform IDs are resolved by name at runtime, so either lookup can find nothing;
        // both results are handled as nullable.
        val viewPlate: View? =
            binding.searchView.findViewById(resources.getIdentifier("android:id/search_plate", null, null))
        viewPlate?.setBackgroundColor(Color.WHITE)
        val closeButton: ImageView? =
            binding.searchView
                .findViewById<ImageView>(resources.getIdentifier("android:id/search_close_btn", null, null))
        // The built-in close button is disabled and blanked; clearing is left to clearButton,
        // which onQueryTextChange shows only while the query is non-empty.
        if (closeButton != null) {
            closeButton.isEnabled = false
            closeButton.setImageDrawable(null)
        }

        binding.clearButton.setOnClickListener(ClearClickListener(this))
        binding.backButton.setOnClickListener(SearchClickListener(this, adapter))
        binding.searchView.setOnSearchClickListener (SearchOpenListener(this, adapter))
        binding.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            // Returning false leaves the SearchView's default handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText.isNullOrEmpty()) {
                    binding.clearButton.visibility = View.GONE
                } else {
                    binding.clearButton.visibility = View.VISIBLE
                }
                adapter.filter.filter(newText)
                return false
            }
        })
        binding.recyclerView.setHasFixedSize(true)
    }

    /**
     * Allows no drag directions and only left swipes. Rows with view type 0 are neither deleted
     * nor painted.
     */
    class SwipeDeleteCallback(
        private val adapter: HistoryAdapter,
        private val deleteIcon: Drawable,
        private val background: ColorDrawable
    ) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            if (viewHolder.itemViewType == 0) {
                return
            }
            // The position indexes filteredScans, which is what is on screen, while index finds
            // the same object in the full scans list by equality; both lists change together.
            val position = viewHolder.absoluteAdapterPosition
            // If the position is outside the filtered list, the exception is reported and the
            // swipe is dropped without changing either list.
            val removedScan: ScanData = try {
                adapter.filteredScans[position]
            } catch (e: Exception) {
                com.moloco.sdk.f_2.report(e)
                return
            }
            adapter.deletedScan = removedScan
            val index = adapter.scans.indexOf(removedScan)
            // When the filtered list is non-empty, the row is removed from it and notified at its
            // on-screen position; otherwise the notification uses the full-list index.
            if (adapter.filteredScans.size != 0) {
                adapter.filteredScans.removeAt(position)
                adapter.notifyItemRemoved(position)
            } else {
                adapter.notifyItemRemoved(index)
            }
            adapter.scans.removeAt(index)
            // Persist the remaining scans
            val json = Gson().toJson(adapter.scans)
            // Uses the same preference file and key that onViewCreated reads, so the deletion
            // holds on the next load.
            adapter.context.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
                .edit().putString("mutableList", json).apply()
            // The empty-state views are found through the adapter's root view because this
            // callback has no reference to the fragment's binding.
            if (adapter.scans.size == 0) {
                adapter.rootView.findViewById<TextView>(R.id.noScanTv)!!.visibility = View.VISIBLE
                adapter.rootView.findViewById<ImageView>(R.id.noScanImage)!!.visibility = View.VISIBLE
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            if (viewHolder.itemViewType == 0) {
                return
            }
            val itemView = viewHolder.itemView
            // Centres the icon vertically: for a 200px row and a 56px icon the margin is (200 -
            // 56) / 2 = 72px above and below.
            val iconMarginVertical = (itemView.height - deleteIcon.intrinsicHeight) / 2
            // Only a leftward swipe, with negative dX, is painted. The red background covers
            // exactly the strip the row has uncovered, from right + dX to right.
            if (dX < 0) {
                background.setBounds(
                    (itemView.right + dX).toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )

                // The left edge is the larger of the icon's natural left and the swipe edge, so
                // the icon appears gradually: with right = 1080 and a 56px icon, dX = -30 gives
                // max(1024, 1050) = 1050, while dX = -200 gives 1024.
                deleteIcon.setBounds(
                    Math.max(itemView.right - deleteIcon.intrinsicWidth, (itemView.right + dX).toInt()),
                    itemView.top + iconMarginVertical,
                    itemView.right,
                    itemView.bottom - iconMarginVertical
                )
                background.draw(c)
                deleteIcon.draw(c)
            }
            // The base call moves the row by dX, and because the background and icon are drawn
            // first, they stay behind it.
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }
}
