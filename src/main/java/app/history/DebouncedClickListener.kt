/*
 * Base click listener that ignores taps arriving 600 ms or less of uptime after the previous tap,
 * passing the rest to onDebouncedClick.
 */
package app.history

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = SystemClock.uptimeMillis()
        val elapsedTime = currentTime - lastClickTime
        // Ignored taps also reset the time, so tapping steadily faster than the interval
        // suppresses every tap.
        lastClickTime = currentTime

        if (elapsedTime > MIN_CLICK_INTERVAL) {
            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(v: View?)

    companion object {
        private const val MIN_CLICK_INTERVAL: Long = 600
    }
}
