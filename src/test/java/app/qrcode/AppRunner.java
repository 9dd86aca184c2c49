/*
 * Runs the app end to end inside one Robolectric test and reports what a user would see. System
 * properties choose the starting activity, its extras, a config file served through ConfigServer,
 * a saved history, a camera frame or gallery pick, and a bottom-navigation tab. run applies them
 * in that order, following each activity that finishes and starts another, and idles the main
 * looper after every step so posted work and results land before the next. Finally it prints the
 * visible texts, any showing dialog and the last toast, and draws the window into a PNG.
 */
package app.qrcode;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.history.CameraFrames;

import com.google.android.material.navigation.NavigationBarView;
import com.squareup.picasso.PicassoProvider;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as a device would (README): the manifest's launcher, or the activity named by
 * -Dactivity=, follows the activities it starts, lets the main looper run, prints the visible texts of the window and
 * of any dialog, and writes a PNG of the screen under target/run/; -Dextra.<key>=<value> puts extras into the
 * intent. With -Dframe=<image file> the camera is allowed and
 * the picture is put in front of it: one frame of it goes to the scan tab's analyzer; with -Dpick as well, the runner
 * taps the scan tab's gallery button instead and the gallery answers with the picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {CameraFrames.ShadowImageAnalysis.class,
        RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Activity.class, RealTabs.Manager.class})
public class AppRunner {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID (the company library reads it); Robolectric's settings have none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        // the device installs the manifest's providers; Robolectric here does not
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
        // An empty default stands for an unset property, here and for the properties below.
        String config = System.getProperty("config", "");
        if (!config.isEmpty()) {
            // the remote config's answer: the stand-in config server serves the file, the app's setting points at it
            ConfigServer server = new ConfigServer(0, new String(Files.readAllBytes(Paths.get(config)), StandardCharsets.UTF_8));
            // Must be in place before the first activity is built further down, since the app
            // reads the address from this metadata.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("remoteConfigUrl", server.url());
        }
        String frame = System.getProperty("frame", "");
        // Both permissions are given so the camera view and the storage button can be used without
        // a request.
        if (!frame.isEmpty()) shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        String history = System.getProperty("history", "");
        // -Dhistory=<json file>: saved scans (a JSON list of ScanData, newest first), where the scans keep them
        if (!history.isEmpty()) app.getSharedPreferences("sharePref", 0).edit()
                .putString("mutableList", new String(Files.readAllBytes(Paths.get(history)), StandardCharsets.UTF_8)).commit();
        String name = System.getProperty("activity", "");
        // Only the app.qrcode screens are fed through OldCamera; the other screens get the frame
        // through CameraFrames further down.
        if (!frame.isEmpty() && name.startsWith("app.qrcode.")) OldCamera.installPlayServices(app);
        // Without -Dactivity the manifest's launcher is used; getLaunchIntentForPackage gives null
        // when no launcher is declared, and the extras loop would then throw.
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        for (String key : System.getProperties().stringPropertyNames()) {
            // "extra." is six characters, so substring(6) leaves the key: -Dextra.mode=3 puts the
            // int 3 under "mode".
            if (key.startsWith("extra.")) intent.putExtra(key.substring(6), extra(System.getProperty(key)));
        }
        Activity activity = start(intent);
        // An activity that finishes and starts another is replaced by the one it started; the loop
        // stops at the first activity still running or when nothing more was started.
        for (Intent next; activity.isFinishing() && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            activity = start(next);
        }
        if (!config.isEmpty()) {
            // the answer comes on OkHttp's thread in real time (onboarding opens 2 s after it): wait, then follow
            for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Kept so a result can be handed back to the hub if the next activity finishes at
            // once.
            Activity hub = activity;
            if (next != null) activity = start(next);
            if (next != null && activity.isFinishing()) {
                // it answered at once (onboarding for group 1): its result goes back to the hub, as on a device
                shadowOf(hub).receiveResult(next, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                activity = hub;
            }
        }
        // -Dseconds, 3 by default, moves the looper's clock forward so delayed posts get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 3)));
        // -Dpick counts only together with a frame; the frame file then reaches the app as the
        // picked picture's file URI.
        if (!frame.isEmpty() && System.getProperty("pick") != null) {
            activity.findViewById(R.id.uiStorageButton).performClick();
            // Throws NullPointerException if the button started no activity for a result.
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(frame))));
            // the picture is scanned on the picture screen's own threads
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        } else if (!frame.isEmpty()) {
            byte[] picture = Files.readAllBytes(new File(frame).toPath());
            // With NATIVE graphics this yields real pixels; an unreadable file makes
            // decodeByteArray return null.
            Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            if (name.startsWith("app.qrcode.")) {
                // the older screens' camera (android.hardware.Camera): the picture as one preview frame
                Intent next = OldCamera.feed(activity, bitmap);
                System.out.println("Frame scanned: " + next);
                if (next != null) activity = start(next);
            } else {
                // The frame goes to the analyzer through the ImageAnalysis shadow listed in
                // @Config; feed's return value is printed as it is.
                System.out.println("Frame analysed: " + CameraFrames.feed(new CameraFrames.Frame(bitmap)));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        String tab = System.getProperty("tab", "");
        if (!tab.isEmpty()) {
            // -Dtab=<menu item id>: that tab of the bottom navigation; lists are filtered on a thread of their own
            ((NavigationBarView) activity.findViewById(R.id.btmNavView)).setSelectedItemId(app.getResources().getIdentifier(tab, "id", app.getPackageName()));
            // Ten rounds of 100 ms looper time and 50 ms real sleep let the filtering thread post
            // its list back.
            for (int i = 0; i < 10; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Activity: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, hence the isShowing check.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // Named after the final activity's simple name, so runs ending on the same screen
        // overwrite each other's picture.
        File png = new File("target/run/" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        // The qualifiers fix the screen at 360×640 dp and xhdpi doubles that, so a full-screen
        // window gives a 720×1280 picture.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /** An -Dextra.<key>= value: a whole number as an int, <enum class>.<NAME> as that constant, else the text. */
    @SuppressWarnings("unchecked")
    private static Serializable extra(String value) {
        // An optional minus then digits, so "-7" becomes -7; a number beyond int range makes
        // Integer.valueOf throw, and that is not caught.
        if (value.matches("-?\\d+")) return Integer.valueOf(value);
        try {
            int dot = value.lastIndexOf('.');
            // For "pkg.Kind.A" the class is pkg.Kind and the constant A; with no dot, dot is -1
            // and substring throws, so the plain text is returned; the raw Class cast lets the
            // generic call compile.
            return Enum.valueOf((Class) Class.forName(value.substring(0, dot)), value.substring(dot + 1));
        } catch (Exception | LinkageError e) {
            return value;
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; an implicit intent makes getComponent() null and this line
        // throw.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, so a hidden subtree is skipped as a whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
