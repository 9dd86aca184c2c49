/*
 * Robolectric checks of two screens outside the scan flow. One covers the push service storing an
 * announcement id from message data. The other covers the TV activity's web view, which loads the
 * dispatcher page with a group and the device's country and refuses mixed content.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.synelix.commonlib.CommonLibHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push service and the TV page. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void aPushWithAnAnnouncementIdStoresIt() {
        QRNotificationService service = Robolectric.buildService(QRNotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("iaaId", "7").build());
        // -1 is the default, so it shows up when nothing was stored; the string "7" from the
        // message data must arrive as the int 7.
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("iaaId", -1));
    }

    @Test
    public void theTvPageAsksTheDispatcherWithAGroupAndTheCountry() {
        TVActivity tv = Robolectric.buildActivity(TVActivity.class).setup().get();
        String url = shadowOf((WebView) tv.findViewById(R.id.tv_wv)).getLastLoadedUrl();
        // The group must be 1 or 2, and the URL must end with the country code the helper reports
        // for this activity.
        assertTrue(url, url.matches("https://static\\.example/.*/dispatcher\\.html\\?group=[12]&country="
                + CommonLibHelper.getCountryCode(tv)));
        // an https page loads no http scripts or pictures
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) tv.findViewById(R.id.tv_wv)).getSettings().getMixedContentMode());
    }
}
