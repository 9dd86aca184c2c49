/*
 * Wraps an earlier uncaught-exception handler so that known camera and ads failures on background
 * threads end in a user alert or a report instead of reaching it. Exceptions on the main thread,
 * and those whose cause chain holds no matching message, go to the wrapped handler unchanged. For
 * the no-camera case, the camera fragment is also told on the UI thread that the camera is
 * unavailable.
 */
package app.history;

import android.os.Looper;

import app.qrcode.R;

import com.zenlaTia.MainActivity;

public final class CameraErrorHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Receives every exception this class does not handle, so the earlier crash behaviour stays in
     * place for those.
     */
    public final Thread.UncaughtExceptionHandler preHandler;
    public final MainActivity activity;

    public CameraErrorHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, MainActivity mainActivity) {
        this.preHandler = uncaughtExceptionHandler;
        this.activity = mainActivity;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        boolean handled = false;
        // Off the main thread, every cause in the chain is checked for known camera and ads errors
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The walk follows getCause() until it reaches null, and causes with a null message
            // are passed over. Example: a RuntimeException wrapping one whose message holds "No
            // available camera can be found." matches at the second link.
            for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
                String message = cause.getMessage();
                if (message != null) {
                    if (message.contains("camera2.params.OutputConfiguration.getSurface()") || message.contains("camera2.params.OutputConfiguration.getSurfaces()") || message.contains("Surface had no valid native window.") || message.contains("Supported FPS ranges cannot be null.") || message.contains("No available camera can be found.")) {
                        thread.interrupt();
                        com.moloco.sdk.f_2.toast(activity, activity.getString(R.string.alert_no_available_camera));
                        // The views are changed on the main thread that owns them.
                        activity.runOnUiThread(() -> activity.getCameraFragment().updateCameraState(activity, false, R.string.alert_no_available_camera));
                    } else if (message.contains("Do Not Disturb")) {
                        thread.interrupt();
                        com.moloco.sdk.f_2.toast(activity, activity.getString(R.string.alert_camera_unavailable_dnd));
                    } else if (message.contains("Nonexistent connection status for service config: com.google.android.gms.ads.service.CACHE")) {
                        thread.interrupt();
                        // The whole throwable is reported here, not just the cause that matched.
                        com.moloco.sdk.f_2.report(throwable);
                    } else {
                        continue;
                    }
                    // The first matching cause is handled and the walk stops, so the alert or
                    // report comes once.
                    handled = true;
                    break;
                }
            }
        }
        if (!handled) {
            preHandler.uncaughtException(thread, throwable);
        }
    }
}
