/*
 * Drives the android.hardware.Camera path of the scan screen in Robolectric tests.
 * installPlayServices registers the Play services package before the screen is built. open runs
 * the preview surface's callbacks by hand, then waits for the scan screen's camera source to hold
 * a Camera. feed calls open, draws a picture into a preview-sized frame and converts it to NV21
 * bytes. It pushes those bytes through the camera's preview callback, then runs the main looper so
 * that whatever the scan starts can be read back.
 */
package app.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.qrcode.camera.CameraSourcePreview;

import org.robolectric.util.ReflectionHelpers;

/**
 * The older screens' camera (android.hardware.Camera) under Robolectric, which gives it no frames: Play services
 * as on a device, the preview's surface coming up, and a picture handed to the camera as one NV21 preview frame.
 */
public class OldCamera {
    /**
     * Registers an enabled package under the Play services name with the shadow package manager,
     * so lookups of that package find it installed.
     */
    public static void installPlayServices(Application app) {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(gms);
    }

    /** The scan screen (the activity, or MainActivity's scan tab) opens its camera; returns it. */
    public static Camera open(Activity activity) throws Exception {
        // The activity is either the scan activity itself or MainActivity, whose "search" tab
        // holds the scan activity; any other activity fails the cast.
        CaptureActivity capture = activity instanceof CaptureActivity ? (CaptureActivity) activity
                : (CaptureActivity) ((MainActivity) activity).getLocalActivityManager().getActivity("search");
        SurfaceView surface = (SurfaceView) ((CameraSourcePreview) capture.findViewById(R.id.preview)).getChildAt(0);
        // Robolectric never creates the surface, so the surface-created step the preview waits on
        // is run by hand for each registered holder callback.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        Object source = ReflectionHelpers.getField(capture, "cameraSource");
        Camera camera = null;
        // The camera field may be filled only after surfaceCreated returns, so it is polled every
        // 20 ms for up to 5 s; null comes back if it never appears.
        for (long end = System.currentTimeMillis() + 5000; camera == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            camera = ReflectionHelpers.getField(source, "camera");
        }
        return camera;
    }

    /** Shows the camera the picture (fitted, on white) as one frame; returns the activity the scan started, if any. */
    public static Intent feed(Activity activity, Bitmap picture) throws Exception {
        Camera camera = open(activity);
        Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        // Fits the whole picture inside the frame and centres it on white. For a 640x480 preview
        // and a 200x200 picture, the scale is min(3.2, 2.4) = 2.4, so the picture covers 480x480
        // and is shifted 80 px right and 0 down.
        float scale = Math.min((float) size.width / picture.getWidth(), (float) size.height / picture.getHeight());
        Matrix fit = new Matrix();
        fit.setScale(scale, scale);
        fit.postTranslate((size.width - picture.getWidth() * scale) / 2, (size.height - picture.getHeight() * scale) / 2);
        new Canvas(frame).drawBitmap(picture, fit, null);
        int[] pixels = new int[size.width * size.height];
        frame.getPixels(pixels, 0, size.width, 0, 0, size.width, size.height);
        // NV21 holds width*height luminance bytes followed by half as many chroma bytes, so
        // 640x480 gives 460800. Only the luminance part is written below; the chroma part stays
        // zero.
        byte[] nv21 = new byte[pixels.length * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            // Integer luminance with weights 0.299, 0.587 and 0.114 in thousandths: a white pixel
            // gives 255, stored as the byte -1, and a black pixel gives 0.
            nv21[i] = (byte) ((Color.red(pixels[i]) * 299 + Color.green(pixels[i]) * 587 + Color.blue(pixels[i]) * 114) / 1000);
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        // Runs the work the callback posted to the main thread; the next started intent is null if
        // the frame started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }
}
