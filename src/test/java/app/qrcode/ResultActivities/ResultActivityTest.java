/*
 * Robolectric tests of ResultActivity and WebviewActivity. act builds the result screen from a
 * type number and content, clicks its main button and returns the intent that the click started.
 * In these tests type 0 is a link, 3 is a phone number and 2 is plain text. loadPage opens the
 * browser screen with an origin extra, reports the page as finished by hand and reads the history
 * through a new HistoryManager. Whether a page is recorded therefore depends on the origin alone.
 */
package app.qrcode.ResultActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.qrcode.R;
import app.qrcode.history.HistoryManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The result screen's action per type, and the in-app browser's history recording. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private Intent act(int type, String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("result", type).putExtra("content", content);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        result.findViewById(R.id.result_btn).performClick();
        // The intent is read from the activity's shadow, and is null if the click started nothing.
        return shadowOf(result).getNextStartedActivity();
    }

    @Test
    public void aLinkOpensInTheBrowserScreen() {
        Intent web = act(0, "https://example.com/");
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/", web.getStringExtra("url"));
        assertEquals("result_activity", web.getStringExtra("origin"));
    }

    @Test
    public void aPhoneNumberOpensTheDialer() {
        Intent dial = act(3, "5551234");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:5551234"), dial.getData());
    }

    @Test
    public void theExportWritesTheResultAndTellsWhenItCannot() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("result", 2).putExtra("content", "hello");
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs returns false when the folder already exists, hence the isDirectory fallback.
        assertTrue(downloads.mkdirs() || downloads.isDirectory());
        // a file stands where the export folder goes
        File folder = new File(downloads, result.getPackageName());
        assertTrue(folder.createNewFile());
        result.findViewById(R.id.result_btn_csv).performClick();
        // With a plain file in the folder's place the folder cannot be made, and the screen shows
        // the storage message instead of writing.
        assertEquals(result.getString(R.string.not_enough_storage), ShadowToast.getTextOfLatestToast());

        // Once the file is gone, the same click succeeds and leaves the export file as the
        // folder's only entry; its text ends with a tab and then the content.
        assertTrue(folder.delete());
        result.findViewById(R.id.result_btn_csv).performClick();
        assertEquals(result.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        assertTrue(new String(Files.readAllBytes(folder.listFiles()[0].toPath()), "UTF-8").endsWith("\thello"));
    }

    private HistoryManager loadPage(String origin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", "https://example.com/").putExtra("text", "https://example.com/").putExtra("origin", origin);
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // Robolectric's web view only records the URL; no page is actually fetched.
        assertEquals("https://example.com/", shadowOf(view).getLastLoadedUrl());
        // the page has loaded (its title: here the address)
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://example.com/");
        // The manager is built after the page-finished call, so it sees whatever that call
        // recorded.
        return new HistoryManager(web);
    }

    @Test
    public void aPageOpenedFromTheScanIsRecorded() throws Exception {
        HistoryManager history = loadPage("scanner");
        assertEquals(1, history.getHistory().length());
        assertEquals("https://example.com/", history.getHistory().getJSONObject(0).getString("text"));
    }

    @Test
    public void aPageOpenedFromTheResultIsNotRecordedAgain() {
        // An origin of result_activity leaves the history empty, where an origin of scanner adds
        // one entry.
        assertEquals(0, loadPage("result_activity").getHistory().length());
    }

    @Test
    public void theStarPromptShowsOnceAndLowStarsOpenTheFeedbackForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("result", 2).putExtra("content", "hello");
        ResultActivity first = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.result_rate1).getVisibility());
        first.findViewById(R.id.btn_star2).performClick();
        // The low rating shows the form only after work queued on the main looper; 300 ms of
        // looper time lets that work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        WebView form = first.findViewById(R.id.feedback_webview);
        assertEquals(View.VISIBLE, form.getVisibility());
        assertTrue(shadowOf(form).getLastLoadedUrl().startsWith("https://docs.google.com/forms/"));

        // A second result screen built with the same intent hides the prompt, so the shown-once
        // state outlives the first activity.
        ResultActivity second = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals(View.GONE, second.findViewById(R.id.result_rate1).getVisibility());
    }
}
