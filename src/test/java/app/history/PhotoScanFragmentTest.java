/*
 * Exercises scanning a picture chosen from the gallery. A PNG is built in memory, optionally
 * carrying a ZXing QR code, and handed back as the picker's answer; then the saved history and the
 * shown fragment are checked. setUp leaves the hub on its camera fragment, pick drives the gallery
 * button and answers the picker, and await polls because decoding runs off the main thread and
 * only its report is posted back. history reads the same shared-preference JSON the app writes, so
 * the assertions see exactly what was stored.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * NATIVE graphics gives real bitmap pixels and real PNG encoding, which the decoder needs to find
 * a code in the picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScanFragmentTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Picasso.get() depends on this provider having run, and Robolectric does not install
        // manifest providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets MainActivity's first fragment transaction commit so shown() finds the camera
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the scan tab's gallery button and picks a picture (a QR code of the text, or blank) in the gallery. */
    private void pick(String text) throws Exception {
        // Assumes the scan tab is the fragment shown at start; the cast fails otherwise.
        CameraFragment camera = (CameraFragment) shown();
        // Granted up front so the click goes straight to the picker instead of a permission
        // request.
        shadowOf(app).grantPermissions(camera.storagePermission);
        camera.binding.galleryButton.performClick();
        // The picker is only recorded, never run; its answer is delivered by receiveResult at the
        // end.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // White 600×400 canvas; the 300×300 code is drawn at (250, 50) and ends at x 550, y 350,
        // so a white margin surrounds it on every side.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            // Only dark modules are painted; the rest is already white from eraseColor.
            for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) if (m.get(x, y)) bitmap.setPixel(250 + x, 50 + y, 0xFF000000);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so module edges stay sharp for the decoder; the quality value of 100
        // has no effect on PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The resolver hands out this single stream for the URI, so the app can read the picture
        // through only once.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // The result goes to the activity, which must route it to the fragment that asked for the
        // picture.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scan runs on the fragment's pool and reports on the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up quietly after 10 s and leaves the failure to the caller's assertions; each pass
        // moves the looper's clock 100 ms so delayed posts run, then sleeps 20 ms of real time for
        // the worker thread.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    private ScanData[] history() {
        String json = app.getSharedPreferences("sharePref", Context.MODE_PRIVATE).getString("mutableList", null);
        // Null when nothing was ever saved, so a test expecting entries fails with a
        // NullPointerException rather than a wrong count.
        return json == null ? null : new Gson().fromJson(json, ScanData[].class);
    }

    @Test
    public void pickedPictureWithPhoneCodeIsSavedAndShownInDetail() throws Exception {
        // A tel: payload, so the saved type must be phone and the number must come without its
        // scheme.
        pick("tel:+15551234567");
        // The detail page replaces the scan fragment only once decoding and saving are done.
        await(() -> shown() instanceof DetailFragment);

        ScanData[] scans = history();
        assertEquals(1, scans.length);
        assertEquals(ScanData.TYPE_PHONE, scans[0].getType());
        assertEquals("+15551234567", scans[0].getPhone());
        DetailFragment detail = (DetailFragment) shown();
        assertEquals(main.getString(R.string.phone_number), detail.binding.editTitle.getText().toString());
        // the picture scan left the back stack: back from the detail page is the scan tab
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void pictureWithoutCodeLeavesHistoryAndSaysSo() throws Exception {
        // Earlier history that must survive unchanged, string for string, when the picture holds
        // no code.
        String before = "[{\"decode\":\"earlier\",\"type\":\"TEXT\"}]";
        app.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit().putString("mutableList", before).commit();
        pick(null);
        // The toast is the only sign that the scan ended without a result.
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(main.getString(R.string.nobarcode), ShadowToast.getTextOfLatestToast());
        assertEquals(before, app.getSharedPreferences("sharePref", Context.MODE_PRIVATE).getString("mutableList", null));
        // No navigation happens: the picture screen stays shown.
        assertTrue(shown() instanceof PhotoScanFragment);
    }
}
