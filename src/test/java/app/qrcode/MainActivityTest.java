/*
 * Tests the app.qrcode MainActivity, a tab host of embedded activities, together with the screens
 * it leads to. Camera scans go through OldCamera, which feeds a ZXing-rendered code as a frame and
 * returns the activity it started. Picture scans run through PictureActivity with picker answers
 * faked on the content resolver, and history is checked through HistoryManager's stored JSON. The
 * back-key tests read the static adManager's ready flag between presses. setUp gives every test a
 * device id, and startMain builds the activity and idles once so posted tab setup has run.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.qrcode.ResultActivities.ResultActivity;
import app.qrcode.history.HistoryActivity;
import app.qrcode.history.HistoryManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;

/** The older version's MainActivity: its scan, picture and history tabs/menus and its back-press interstitial. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Activity.class, RealTabs.Manager.class})
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // a device's ANDROID_ID (the company library reads it) and Play services
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        OldCamera.installPlayServices(app);
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Bitmap qr(String text, int size) throws Exception {
        // The BitMatrix is size×size pixels, including ZXing's default white margin, so each cell
        // maps to one bitmap pixel.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Every pixel is written, so the bitmap needs no erase first.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void aCameraFrameWithQrTextOpensTheResultAndIsRecorded() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the camera sees a QR code with a text
        Intent result = OldCamera.feed(startMain(), qr("hello scanner", 300));
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The value is checked exactly as the scan stores it: 2 for this text, while the picture
        // test expects 0 for a link.
        assertEquals(2, result.getIntExtra("result", -1));
        assertEquals("hello scanner", result.getStringExtra("content"));
        // History is newest first, so index 0 is this scan.
        assertEquals("hello scanner", new HistoryManager(app).getHistory().getJSONObject(0).getString("display"));
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals("hello scanner", ((TextView) screen.findViewById(R.id.result_text)).getText().toString());
    }

    @Test
    public void theScanFrameIsCenteredInItsView() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The scan tab is the embedded activity registered under "search".
        View frame = startMain().getLocalActivityManager().getActivity("search").findViewById(R.id.frame_view);
        Bitmap drawn = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));
        DisplayMetrics display = app.getResources().getDisplayMetrics();
        // The frame square is three fifths of the display's shorter side but never under 240
        // pixels: a shorter side of 480 gives 288, one of 320 gives 240.
        int size = Math.max(240, Math.min(display.widthPixels, display.heightPixels) * 3 / 5);
        // the top left corner mark, in a view shorter than the display
        assertTrue(frame.getHeight() < display.heightPixels);
        // A point two pixels inside the square's top left corner, in view coordinates, must be
        // white where the corner mark is drawn.
        assertEquals(Color.WHITE, drawn.getPixel((frame.getWidth() - size) / 2 + 2, (frame.getHeight() - size) / 2 + 2));
    }

    @Test
    public void theLightMenuTurnsTheTorchOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = startMain();
        // The activity's own camera, so the parameters set here are the ones the menu switches.
        Camera camera = OldCamera.open(main);
        Camera.Parameters parameters = camera.getParameters();
        // TORCH is listed as supported so the menu has a torch mode to select.
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        shadowOf((Activity) main).clickMenuItem(R.id.menu_light);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(CaptureActivity.torchOn);
    }

    @Test
    public void aPictureWithAQrLinkOpensTheResultAndIsRecorded() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        shadowOf((Activity) main).clickMenuItem(R.id.menu_image);
        // The menu starts PictureActivity through the application, so its intent is read from the
        // application's shadow.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), open.getComponent().getClassName());
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, open).setup().get();
        // the picker's answer: a picture with the code in its middle
        Bitmap image = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        // The 300 px code drawn at (150, 150) sits centred in the 600 px picture with 150 px
        // margins.
        new android.graphics.Canvas(image).drawBitmap(qr("https://example.com/", 300), 150, 150, null);
        File file = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker request is recorded on the activity's shadow and also on the application's,
        // read just below to check its action.
        Intent pick = shadowOf(picture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(picture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // the overlay draws its frame (the part of the picture that is read)
        picture.findViewById(R.id.overlayView).draw(new android.graphics.Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        picture.findViewById(R.id.ok).performClick();

        // OK both finishes the picture screen and starts the result from the application.
        assertTrue(picture.isFinishing());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("result", -1));
        assertEquals("https://example.com/", result.getStringExtra("content"));
        // This entry is read under "text", whereas the camera test reads "display"; both are
        // checked as the app stores them.
        assertEquals("https://example.com/", new HistoryManager(app).getHistory().getJSONObject(0).getString("text"));
    }

    private static MotionEvent touch(int action, float... xy) {
        // Coordinates come in pairs, so four values make two pointers with ids 0 and 1.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // After the pointer arrays: no meta or button state, precision 1 on both axes, and device,
        // edge flags, source and flags all 0.
        return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aHalfTurnedPictureFitsTheScreenWidthAndAPinchFromCloseFingersIsTaken() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class).setup().get();
        // the picker's answer: a wide picture stored turned half way
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400×200 blank picture; a half turn keeps 400 as the width, so fitting the screen width
        // scales it to widthPixels.
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // An array holder lets the anonymous stream record its close() call.
        boolean[] closed = {false};
        Uri uri = Uri.parse("content://pictures.example/1");
        shadowOf(picture.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()) {
            @Override
            public void close() {
                closed[0] = true;
            }
        });
        // The cursor has one row, answers only the ORIENTATION column at index 0, and gives "180"
        // for it.
        shadowOf(picture.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return MediaStore.Images.Media.ORIENTATION.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int index) {
                return "180";
            }

            @Override
            public void close() {
            }
        });
        // The picker request was started during setup; its intent pairs this answer with it.
        shadowOf(picture).receiveResult(shadowOf(picture).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        ImageView image = picture.findViewById(R.id.pic);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The app must close the picture stream once it has decoded it.
        assertTrue(closed[0]);

        // the second finger lands next to the first, then the fingers spread
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second pointer's index, 1, is shifted into the action; it lands 5 px from the first
        // finger.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 105, 100));
        // The fingers end 100 px apart, and the screen must still be open afterwards.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 200, 100));
        assertFalse(picture.isFinishing());
    }

    @Test
    public void theHistoryTabListsTheEntriesAndItsMenuClearsThem() {
        // Two entries added in order; the list shows newest first, so "second" is item 0.
        new HistoryManager(app).addHistory("a", "first");
        new HistoryManager(app).addHistory("b", "second");
        MainActivity main = startMain();
        main.getTabHost().setCurrentTab(2);
        HistoryActivity history = (HistoryActivity) main.getLocalActivityManager().getActivity("history");
        // HistoryActivity's list is the first child of its content view.
        ListView entries = (ListView) ((android.view.ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("second", entries.getAdapter().getItem(0));
        assertEquals(2, entries.getAdapter().getCount());

        // The menu belongs to the host activity, yet it must empty the embedded list's adapter as
        // well as the stored history.
        shadowOf((Activity) main).clickMenuItem(R.id.menu_clear_all_history_text);
        assertEquals(0, entries.getAdapter().getCount());
        assertEquals(0, new HistoryManager(app).getHistory().length());
    }

    // Returns the ready flag sampled between the presses, so callers can tell what the first press
    // did.
    private boolean pressBackTwice(MainActivity main) {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        boolean readyAfterFirst = MainActivity.adManager.ready;
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        return readyAfterFirst;
    }

    @Test
    public void type50ShowsTheInterstitialOnEverySecondBackPress() {
        // Set before the activity is built.
        GlobalApplication.nativeBackShowTimeType = 50;
        MainActivity main = startMain();
        MainActivity.adManager.ready = true;
        // Still ready after the first press: that press did not use the interstitial.
        assertTrue(pressBackTwice(main));
        // Cleared after the second press, so the interstitial was shown then.
        assertFalse(MainActivity.adManager.ready);
    }

    @Test
    public void type0NeverShowsTheInterstitial() {
        GlobalApplication.nativeBackShowTimeType = 0;
        MainActivity main = startMain();
        MainActivity.adManager.ready = true;
        pressBackTwice(main);
        // With type 0 neither press clears the ready flag.
        assertTrue(MainActivity.adManager.ready);
    }
}
