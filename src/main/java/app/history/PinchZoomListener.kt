/*
 * Maps pinch gestures to camera zoom: each scale event multiplies the current zoom ratio by the
 * gesture's factor and sends the result to the camera control, and exceptions are reported.
 */
package app.history

import android.view.ScaleGestureDetector
import com.moloco.sdk.f_2

class PinchZoomListener(private val cameraFragment: CameraFragment) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
	override fun onScale(detector: ScaleGestureDetector): Boolean {
		try {
			
			// Without a zoom state the event is not consumed.
			val zoomState = cameraFragment.cameraInfo.zoomState.value ?: return false
			val newZoom = zoomState.zoomRatio * detector.scaleFactor
			cameraFragment.cameraControl.setZoomRatio(newZoom)
			
			return true
		} catch (ex: Exception) {
			f_2.report(ex)
			
		}
		return false
	}
}
