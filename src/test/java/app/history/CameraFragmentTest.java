/*
 * Tests the camera screen without a real camera, running the full activity under Robolectric and
 * handing picture frames to the app's analyzer through CameraFrames. Each scan test grants the
 * camera permission, starts the activity, builds a frame holding a QR code and feeds it. It then
 * idles the main looper so the work the analyzer posts there can run. Results are checked in three
 * places: the scan list the app stores as JSON in shared preferences, the fragment shown in the
 * main container, and the detail views. Further tests cover camera errors reported from another
 * thread and a denied permission.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.qrcode.R;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.PicassoProvider;
import com.zenlaTia.MainActivity;
import com.zenlaTia.ScanData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Native graphics mode gives Bitmaps real pixel storage, so the drawn QR modules can be read back
 * when a frame is built. The shadow captures the analyzer the fragment sets on its ImageAnalysis,
 * which is what lets CameraFrames.feed reach it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraFrames.ShadowImageAnalysis.class)
public class CameraFragmentTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers Picasso's content provider under the app's authority before any activity
        // starts, so Picasso has a context when the activity first uses it.
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
    }

    /**
     * setup() drives the activity through create, start and resume, and the idle then runs
     * whatever the fragments posted. Tests that need the camera must grant its permission before
     * calling this.
     */
    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        // Advances the paused main looper's clock by one second and runs every task that falls
        // due, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns a 240x240 opaque white frame, with the QR code for the text drawn in opaque black
     * pixel by pixel. A null text leaves the frame blank, which gives a frame with no code in it.
     */
    private static CameraFrames.Frame frame(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        if (text != null) {
            // The writer is asked for a 240x240 matrix, so each set bit maps straight onto one
            // bitmap pixel with no scaling.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) if (m.get(x, y)) bitmap.setPixel(x, y, 0xFF000000);
        }
        return new CameraFrames.Frame(bitmap);
    }

    /**
     * Reads the scan list straight from the app's preferences. It returns null while nothing has
     * ever been saved, which is how the blank-frame test proves no scan was stored.
     */
    private ScanData[] history() {
        String json = app.getSharedPreferences("sharePref", Context.MODE_PRIVATE).getString("mutableList", null);
        return json == null ? null : new Gson().fromJson(json, ScanData[].class);
    }

    /**
     * The fragment currently in the main container: CameraFragment before a scan, DetailFragment
     * after one.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    @Test
    public void urlCodeIsSavedAndShownInDetail() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = start();
        assertTrue(shown(main) instanceof CameraFragment);

        CameraFrames.Frame frame = frame("https://example.org");
        // feed only returns once analyze has returned, but anything the analyzer posts to the main
        // thread still waits for the idle below.
        assertTrue(CameraFrames.feed(frame));
        idle();

        // The analyzer must close each frame it receives, or CameraX would stop delivering frames.
        assertTrue(frame.closed);
        ScanData[] scans = history();
        assertEquals(1, scans.length);
        assertEquals(ScanData.TYPE_URL, scans[0].getType());
        assertEquals("https://example.org", scans[0].getDecode());
        DetailFragment detail = (DetailFragment) shown(main);
        assertEquals("https://example.org", detail.binding.tvContent.getText().toString());
        // A URL scan starts with the generic website title, and the time shown is the stored scan
        // time unchanged.
        assertEquals(main.getString(R.string.website), detail.binding.editTitle.getText().toString());
        assertEquals(scans[0].getTime(), detail.binding.tvResult.getText().toString());

        // a frame after the code was found is let go unread
        CameraFrames.Frame later = frame("https://example.org/2");
        // This still returns true because the analyzer stays registered; the assertions after it
        // show the frame is closed without being decoded or saved again.
        assertTrue(CameraFrames.feed(later));
        assertTrue(later.closed);
        assertEquals(1, history().length);
    }

    /** A camera thread's error, wrapped as the runtime wraps it (the cause's text in the wrapper's message). */
    private static void failOnACameraThread(Thread.UncaughtExceptionHandler handler, String message) throws Exception {
        // The error is raised on a real second thread, so the handler sees a call off the main
        // thread. The join waits for that call to finish, and the idle then runs anything it
        // posted to the main thread.
        Thread camera = new Thread(() -> handler.uncaughtException(Thread.currentThread(),
                new RuntimeException("java.lang.IllegalStateException: " + message, new IllegalStateException(message))));
        camera.start();
        camera.join();
        idle();
    }

    @Test
    public void aWrappedCameraErrorOffTheMainThreadIsToldOnce() throws Exception {
        MainActivity main = start();
        // The delegate handler is a no-op, so only CameraErrorHandler's own reaction shows up. No
        // camera permission is granted in this test.
        CameraErrorHandler handler = new CameraErrorHandler((thread, error) -> { }, main);

        failOnACameraThread(handler, "No available camera can be found.");
        assertEquals(1, ShadowToast.shownToastCount());
        // The message carried inside the cause is turned into a fixed alert text in the camera
        // fragment's title, and the never-ask button stays hidden for this case.
        assertEquals(main.getString(R.string.alert_no_available_camera), main.getCameraFragment().binding.cameraTitleText.getText().toString());
        assertEquals(View.GONE, main.getCameraFragment().binding.neverAskButton.getVisibility());

        // A second, different error raises a second toast, and its text is chosen from that
        // message.
        failOnACameraThread(handler, "The camera is disabled by Do Not Disturb");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.alert_camera_unavailable_dnd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiCodeGivesSsidAndPassword() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = start();

        // The WIFI payload has SSID, security type and password fields, and the SSID and password
        // are stored as separate fields of the scan.
        assertTrue(CameraFrames.feed(frame("WIFI:S:home;T:WPA;P:secret;;")));
        idle();

        ScanData scan = history()[0];
        assertEquals(ScanData.TYPE_WIFI, scan.getType());
        assertEquals("home", scan.getWifiSSID());
        assertEquals("secret", scan.getWifiPassword());
        DetailFragment detail = (DetailFragment) shown(main);
        // The detail content joins the two labelled values with a newline, each label followed by
        // a colon.
        assertEquals(main.getString(R.string.ssid) + ":home\n" + main.getString(R.string.password) + ":secret",
                detail.binding.tvContent.getText().toString());
    }

    @Test
    public void frameWithoutCodeChangesNothingAndTheNextIsAnalysed() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = start();

        CameraFrames.Frame blank = frame(null);
        // A frame with no code is still closed and changes neither the history nor the screen, and
        // the analyzer stays ready for the next frame.
        assertTrue(CameraFrames.feed(blank));
        idle();
        assertTrue(blank.closed);
        assertNull(history());
        assertTrue(shown(main) instanceof CameraFragment);

        assertTrue(CameraFrames.feed(frame("second frame")));
        idle();
        // Plain text that is neither a URL nor a WIFI payload is stored as a text scan, and the
        // screen then moves to the detail.
        assertEquals(ScanData.TYPE_TEXT, history()[0].getType());
        assertTrue(shown(main) instanceof DetailFragment);
    }

    @Test
    public void deniedCameraPermissionShowsTheNoPermissionViews() {
        // No permission is granted here, so starting the activity makes the camera fragment
        // request CAMERA. The request is read back and answered with a denial.
        MainActivity main = start();
        CameraFragment camera = (CameraFragment) shown(main);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();

        // After a denial the camera fragment shows the permission title and the never-ask button,
        // and hides the preview icon.
        assertEquals(View.VISIBLE, camera.binding.cameraTitleText.getVisibility());
        assertEquals(main.getString(R.string.no_camera_permission), camera.binding.cameraTitleText.getText().toString());
        assertEquals(View.VISIBLE, camera.binding.neverAskButton.getVisibility());
        assertEquals(View.INVISIBLE, camera.binding.cameraPreviewIcon.getVisibility());
        // The permission button opens the system's app details settings, because the in-app prompt
        // cannot be shown again.
        camera.binding.permissionButton.performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    }
}
