/*
 * Handles touches on the camera preview: every event goes to the scale gesture detector, and
 * lifting a finger sends a tap-to-focus request through the fragment's camera control.
 */
package app.history

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPointFactory
import com.moloco.sdk.report

class CameraTouchListener(
    private val scaleDetector: ScaleGestureDetector,
    private val cameraFragment: CameraFragment,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Returning true for ACTION_DOWN keeps the rest of the gesture, including ACTION_UP,
        // coming to this listener.
        if (event == null) return false
        scaleDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                return true
            }

            MotionEvent.ACTION_UP -> {
                val factory: MeteringPointFactory =
                    cameraFragment.binding.viewFinder.meteringPointFactory
                // Maps the tap position into preview coordinates for tap-to-focus
                val point = factory.createPoint(event.x, event.y, 0.15F)
                // The 0.15F size sets how large the metering area around the tap is.
                val builder = FocusMeteringAction.Builder(point)
                val action = builder.build()
                // cameraControl is a lateinit set once the camera binds. A tap before then throws,
                // and the exception is reported here instead of crashing.
                try {
                    cameraFragment.cameraControl.startFocusAndMetering(action)
                } catch (e: Exception) {
                    e.report()
                }
                return true
            }

            else -> {
                return false
            }
        }
    }
}
