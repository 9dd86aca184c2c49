/*
 * Robolectric tests of the generator flow. MainActivity is built with the RealTabs shadows so that
 * its second tab really starts GeneratorActivity. A form is chosen through the spinner and filled,
 * and the generate button's intent is replayed into GeneratedActivity. Native graphics mode gives
 * the bitmap real pixels, which ZXing decodes back into text to compare with what the form should
 * encode. The share tests build GeneratedActivity directly and check the chooser, the file
 * provider URI and the cached picture file.
 */
package app.qrcode.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;

import app.qrcode.MainActivity;
import app.qrcode.R;
import app.qrcode.RealTabs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The generator tab's forms give codes that read back as the content the form builds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Activity.class, RealTabs.Manager.class})
public class GeneratorActivityTest {

    private GeneratorActivity openForm(int position) {
        Application app = RuntimeEnvironment.getApplication();
        // Fixes the secure ANDROID_ID setting to one value before any screen starts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is started by RealTabs.Manager under the id "generator"; getActivity returns null
        // for a tab that was never shown.
        main.getTabHost().setCurrentTab(1);
        GeneratorActivity generator = (GeneratorActivity) main.getLocalActivityManager().getActivity("generator");
        ((Spinner) generator.findViewById(R.id.spinner_generator)).setSelection(position);
        // The spinner's selection is handled through the main looper, so the looper is idled
        // before the form's fields are used.
        shadowOf(Looper.getMainLooper()).idle();
        return generator;
    }

    /** Generate, open the code's screen as the button does, and read its picture back. */
    private String generateAndRead(GeneratorActivity generator) throws Exception {
        generator.findViewById(R.id.btn_generate).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents without a component are skipped until the one for the code's screen appears. If
        // none is queued, getNextStartedActivity returns null and this line throws.
        while (intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        GeneratedActivity generated = Robolectric.buildActivity(GeneratedActivity.class, intent).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) generated.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the luminance into black and white, and decode throws
        // NotFoundException when it finds no code, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void theTextFormGivesAQrCodeOfTheText() throws Exception {
        GeneratorActivity generator = openForm(0);
        ((EditText) generator.findViewById(R.id.txt_text)).setText("hello generator");
        assertEquals("hello generator", generateAndRead(generator));
    }

    @Test
    public void theWifiFormGivesAQrCodeOfTheNetwork() throws Exception {
        // Spinner position 6 is the Wi-Fi form; the expected text holds the SSID, the security
        // type and the password in the WIFI: format.
        GeneratorActivity generator = openForm(6);
        ((EditText) generator.findViewById(R.id.txt_ssid)).setText("Home");
        ((EditText) generator.findViewById(R.id.txt_pwd)).setText("secret");
        ((RadioButton) generator.findViewById(R.id.rdb_wep)).setChecked(true);
        assertEquals("WIFI:S:Home;T:WEP;P:secret;;", generateAndRead(generator));
    }

    @Test
    public void shareHandsThePictureOnThroughTheFileProvider() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneratedActivity.class)
                .putExtra("content", "hello").putExtra("barcode_format", BarcodeFormat.QR_CODE);
        GeneratedActivity generated = Robolectric.buildActivity(GeneratedActivity.class, intent).setup().get();
        assertTrue((generated.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        generated.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(generated).getNextStartedActivity();
        // The share button starts a chooser, which wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("app.qrcode.fileprovider", picture.getAuthority());
        // The URI's last segment names the file under cache/images, and that file must be
        // non-empty.
        assertTrue(new File(generated.getCacheDir(), "images/" + picture.getLastPathSegment()).length() > 0);
    }

    @Test
    public void aPictureThatCannotBeWrittenIsNotShared() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneratedActivity.class)
                .putExtra("content", "hello").putExtra("barcode_format", BarcodeFormat.QR_CODE);
        GeneratedActivity generated = Robolectric.buildActivity(GeneratedActivity.class, intent).setup().get();
        // a file stands where the pictures' folder goes
        assertTrue(new File(generated.getCacheDir(), "images").createNewFile());
        generated.findViewById(R.id.btn_share).performClick();
        // With a plain file at cache/images the picture cannot be written, and no chooser is
        // started.
        assertNull(shadowOf(generated).getNextStartedActivity());
    }
}
