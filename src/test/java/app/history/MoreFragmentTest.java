/*
 * Drives the hub activity to its More tab under Robolectric and checks which rows are hidden and
 * where each tapped row leads. Each test builds MainActivity, selects the more item in the bottom
 * navigation, then idles the main looper so the fragment transaction commits before any view is
 * looked up. A row's tap is seen only through the shadow's record of started activities. The
 * follow-up screen is then built by hand from that captured intent and closed through its cancel
 * button.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.qrcode.R;

import com.zenlaTia.FaqTipsActivity;
import com.zenlaTia.MainActivity;
import com.zenlaTia.QuickSettingActivity;
import com.zenlaTia.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @Test
    public void moreTabShowsOnlyActingRowsAndItsFaqRowOpensFaqTipsThatClosesOnCancel() {
        // setup() runs create, start and resume, so the binding and the first fragment exist
        // before the tab is switched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.more);
        // Selecting the item only posts the fragment change; without this idle, flFragment would
        // still hold the previous fragment and the cast below would fail.
        shadowOf(Looper.getMainLooper()).idle();
        MoreFragment more = (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        // Each of these rows must be GONE on a fresh start; the loop fails at the first one that
        // shows.
        for (int row : new int[] {R.id.invitedCl, R.id.company_info_cl, R.id.qrPrivacyPolicy, R.id.qrFirebaseDebugToken}) {
            assertEquals(View.GONE, more.requireView().findViewById(row).getVisibility());
        }
        // A null drawable means no image was set on the icon; the cast also fails if the id names
        // some other kind of view.
        for (int icon : new int[] {R.id.uiFAQIv, R.id.uiQuickSettingIv, R.id.uiQRGeneratorIv, R.id.iv_sub}) {
            assertNotNull(((ImageView) more.requireView().findViewById(icon)).getDrawable());
        }

        more.requireView().findViewById(R.id.faqTipsCl).performClick();
        // getNextStartedActivity removes the intent it returns, so a second call would give the
        // next start or null.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FaqTipsActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent keeps any extras the row attached, as the real launch
        // would.
        FaqTipsActivity faq = Robolectric.buildActivity(FaqTipsActivity.class, next).setup().get();
        assertEquals("FAQ / Tips", ((TextView) faq.findViewById(R.id.title_tv)).getText().toString());
        faq.findViewById(R.id.cancelImageButton).performClick();
        // isFinishing only proves finish() was called; Robolectric does not go on to destroy the
        // activity by itself.
        assertTrue(faq.isFinishing());
    }

    @Test
    public void moreTabGeneratorRowOpensTheStoredGeneratorUrl() {
        // commit() writes at once, so the URL is stored before MainActivity is built and the More
        // tab can read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit()
                .putString("QRGeneratorUrl", "https://generator.test/").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.more);
        shadowOf(Looper.getMainLooper()).idle();

        // Looked up on the activity rather than the fragment, which works because the fragment's
        // views are in the activity's window by now.
        main.findViewById(R.id.qrGenerator).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://generator.test/", next.getStringExtra("url"));
    }

    @Test
    public void moreTabQuickSettingRowOpensTheTileHelpThatClosesOnCancel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.more);
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.qrQuickSetting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QuickSettingActivity.class.getName(), next.getComponent().getClassName());

        QuickSettingActivity help = Robolectric.buildActivity(QuickSettingActivity.class, next).setup().get();
        // The exact third help line ties the test to the English text of that string resource.
        assertEquals("3. Tap the QR Scanner tile to start scanning.", ((TextView) help.findViewById(R.id.qs3)).getText().toString());
        help.findViewById(R.id.qsCancelImageButton).performClick();
        assertTrue(help.isFinishing());
    }
}
