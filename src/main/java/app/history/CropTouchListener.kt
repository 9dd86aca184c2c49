/*
 * Listens to touches on the crop view and queues a new scan when the finger lifts.
 */
package app.history

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Scans the picture again with the crop frame where the finger left it. The touch is not consumed, so the crop
 * view itself moves the frame.
 */
class CropTouchListener(private val fragment: PhotoScanFragment, private val filename: String?) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // The crop rect is read at lift time, and each lift queues its own task on the
            // fragment's executor.
            fragment.executor.execute(ScanPictureTask(fragment, filename, fragment.binding.cropView.getRelativeCropRect()))
        }
        return false
    }
}
