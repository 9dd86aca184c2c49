package app.history

import android.annotation.SuppressLint
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.moloco.sdk.x4
import h.e.b.m2
import h.e.b.n2

/**
 * Passes every event to the pinch detector, then starts focus and metering at the point where a
 * tap is released.
 */
class CameraTouchListener(
    private val scaleDetector: ScaleGestureDetector,
    private val cameraFragment: CameraFragment,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        scaleDetector.onTouchEvent(event)
        when (event.action) {
            // Consuming ACTION_DOWN is required to receive the matching ACTION_UP.
            MotionEvent.ACTION_DOWN -> {
                return true
            }

            MotionEvent.ACTION_UP -> {
                val factory: n2 =
                    cameraFragment.binding.viewFinder.meteringPointFactory
                // Maps the tap position into preview coordinates for tap-to-focus
                val previewFactory = factory as h.e.d.w
                val coordinates = floatArrayOf(event.x, event.y)
                // The factory's matrix is read under its lock. With no matrix yet, the fallback
                // point h.e.d.w.b is used.
                val mapped: PointF = synchronized(previewFactory) {
                    val matrix = previewFactory.d
                    if (matrix == null) {
                        h.e.d.w.b
                    } else {
                        matrix.mapPoints(coordinates)
                        PointF(coordinates[0], coordinates[1])
                    }
                }
                val point = m2(mapped.x, mapped.y, 0.15F, factory.a)
                val builder = h.e.b.x1.a(point)
                val action = h.e.b.x1(builder)
                // Focus errors are only reported, so a tap never ends the gesture with a crash.
                try {
                    cameraFragment.cameraControl.j(action)
                } catch (e: Exception) {
                    e.x4()
                }
                return true
            }

            else -> {
                return false
            }
        }
    }
}
