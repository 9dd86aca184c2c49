package app.history

import android.view.View
import app.qrcode.R
import com.zenlaTia.ScanData

class ScanClickListener(private val adapter: HistoryAdapter, private val data: ScanData) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        // The index is looked up by equality in the full scans list, not the filtered one. It is
        // -1 if data is no longer in scans.
        val fragment = DetailFragment.newInstance(adapter.scans.indexOf(data))
        val supportFragmentManager = adapter.fragmentManager
        supportFragmentManager.beginTransaction().apply {
            // Apply the custom animations
            setCustomAnimations(
                R.anim.enter_from_right, // enter
                R.anim.exit_to_left, // exit
                R.anim.enter_from_left, // popEnter
                R.anim.exit_to_right  // popExit
            )

            if (fragment.isAdded) {
                show(fragment)
            } else {
                add(R.id.flFragment, fragment, null)
            }
            // Add the transaction to the back stack so that it can be reversed with the back button
            addToBackStack(null)
        }.commit()
    }
}
