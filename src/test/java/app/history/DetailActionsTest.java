/*
 * Checks the action each scan type starts from the detail screen. openAction stores one scan,
 * opens it from the history list the way a user would, and presses the open button. The tests then
 * inspect the started activity intent or the registered network callbacks. The scan builder,
 * history writer and tab opener are shared with HistoryFragmentTest.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.qrcode.R;

import com.squareup.picasso.PicassoProvider;
import com.zenlaTia.MainActivity;
import com.zenlaTia.ScanData;
import com.zenlaTia.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The detail screen's action button (ScanActions.openScanResult), reached from a history row. */
@RunWith(RobolectricTestRunner.class)
public class DetailActionsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
    }

    /**
     * The list is laid out first because the recycler view creates a view holder for row 0 only
     * after layout. The one-second idle lets the detail transaction commit before the detail
     * fragment is looked up.
     */
    private void openAction(ScanData scan) throws Exception {
        HistoryFragmentTest.saveHistory(scan);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HistoryFragment history = HistoryFragmentTest.openHistoryTab(main);
        history.binding.recyclerView.layout(0, 0, 720, 1280);
        history.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DetailFragment detail = (DetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        detail.binding.openButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void urlOpensTheInAppBrowserOnIt() throws Exception {
        openAction(HistoryFragmentTest.scan(ScanData.TYPE_URL, "", "https://example.org/a", "2024/01/01 10:00:00"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The URL goes to the app's own WebViewActivity as a "url" extra rather than to an
        // external browser.
        assertEquals("https://example.org/a", next.getStringExtra("url"));
    }

    @Test
    public void phoneOpensTheDialer() throws Exception {
        openAction(HistoryFragmentTest.scan(ScanData.TYPE_PHONE, "", "5550100", "2024/01/01 10:00:00"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        // The phone number becomes a tel: URI on a dial intent, which fills in the dialer without
        // placing a call.
        assertEquals("tel:5550100", next.getDataString());
    }

    @Test
    public void wifiRequestsTheNetworkBySpecifierOnSdk35() throws Exception {
        ScanData wifi = HistoryFragmentTest.scan(ScanData.TYPE_WIFI, "", "home", "2024/01/01 10:00:00");
        wifi.setWifiSSID("home");
        wifi.setWifiPassword("secret12");
        openAction(wifi);
        // The wifi action registers a network callback instead of starting an activity, so the
        // test looks for a WifiCallback among those the shadow ConnectivityManager records.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(shadowOf(cm).getNetworkCallbacks().stream().anyMatch(c -> c instanceof ScanActions.WifiCallback));

        // opened again: the new request replaces the first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((DetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.flFragment)).binding.openButton.performClick();
        // After the clock moves on and the button is pressed again, exactly one WifiCallback
        // remains, so the earlier request must have been released.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().stream().filter(c -> c instanceof ScanActions.WifiCallback).count());
    }
}
