package app.history;

import android.os.Looper;

import app.qrcode.R;

import com.zenlaTia.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handler that wraps the previous uncaught exception handler. It absorbs known camera, Do Not
 * Disturb and ads cache errors raised off the main thread and passes everything else on.
 */
public final class CameraErrorHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler preHandler;
    public final MainActivity activity;

    public CameraErrorHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, MainActivity mainActivity) {
        this.preHandler = uncaughtExceptionHandler;
        this.activity = mainActivity;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        boolean handled = false;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.preHandler;
        MainActivity mainActivity = this.activity;
        int classInit = MainActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(uncaughtExceptionHandler, "$preHandler");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Off the main thread, every cause in the chain is checked for known camera and ads errors
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            // Walks the whole cause chain, so a match on any nested cause counts. Causes with a
            // null message are skipped.
            for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
                String message = cause.getMessage();
                if (message != null) {
                    if (StringsKt.contains(message, "camera2.params.OutputConfiguration.getSurface()", false) || StringsKt.contains(message, "camera2.params.OutputConfiguration.getSurfaces()", false) || StringsKt.contains(message, "Surface had no valid native window.", false) || StringsKt.contains(message, "Supported FPS ranges cannot be null.", false) || StringsKt.contains(message, "No available camera can be found.", false)) {
                        // A matching thread is interrupted, and the previous handler is not called
                        // for it.
                        thread.interrupt();
                        String string = mainActivity.getString(R.string.alert_no_available_camera);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        com.moloco.sdk.f_2.toast(mainActivity, string);
                        // The views are changed on the main thread that owns them.
                        mainActivity.runOnUiThread(() -> mainActivity.getCameraFragment().updateCameraState(mainActivity, false, R.string.alert_no_available_camera));
                    } else if (StringsKt.contains(message, "Do Not Disturb", false)) {
                        thread.interrupt();
                        String dndString = mainActivity.getString(R.string.alert_camera_unavailable_dnd);
                        Intrinsics.checkNotNullExpressionValue(dndString, "getString(...)");
                        com.moloco.sdk.f_2.toast(mainActivity, dndString);
                    } else if (StringsKt.contains(message, "Nonexistent connection status for service config: com.google.android.gms.ads.service.CACHE", false)) {
                        thread.interrupt();
                        Intrinsics.checkNotNull(throwable);
                        com.moloco.sdk.f_2.report(throwable);
                    } else {
                        // No match on this cause, so keep walking without marking the error
                        // handled.
                        continue;
                    }
                    // The first matching cause is handled and the walk stops, so the alert or
                    // report comes once.
                    handled = true;
                    break;
                }
            }
        }
        // Main-thread errors and unmatched errors always reach the previous handler.
        if (!handled) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
