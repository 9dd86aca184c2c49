/*
 * A surface view that turns two-finger pinches into zoom steps through the static
 * CaptureActivity.adjustResizeProgress, which moves the seek bar that sets the camera zoom. Its
 * holder callbacks do nothing, and every touch event is consumed.
 */
package app.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CaptureSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public CaptureSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CaptureSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Returns the straight-line distance between the first two pointers. It is only called when
     * the pointer count is not 1.
     */
    private static float getPinchSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Spacing at the previous pinch event, reset whenever another finger goes down.
     */
    private float pinchDistance = 1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() != 1) {
            int action = (event.getAction() & MotionEvent.ACTION_MASK);
            switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                pinchDistance = getPinchSpacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float dist = getPinchSpacing(event);
                // Only the direction counts: each move event is one 3-step change whatever its
                // size. So 200 to 210 and 200 to 300 both add 3, and equal spacing changes
                // nothing.
                if (dist > pinchDistance) {
                    CaptureActivity.adjustResizeProgress(true);
                } else if (dist < pinchDistance) {
                    CaptureActivity.adjustResizeProgress(false);
                }
                pinchDistance = dist;
                break;
            }
        }
        return true;
    }
}
