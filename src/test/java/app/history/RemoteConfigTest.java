/*
 * Checks the hub's reaction to the remote config answer: onboarding for a new user, stored URLs
 * for a returning one, clearing when the server is unreachable, and onboarding's own handling of
 * its group. startAt writes the config address into the app's manifest metadata before
 * MainActivity is built; ConfigServer serves the given JSON there. The answer is handled on
 * OkHttp's thread, so waitFor keeps idling the main looper until a condition holds or 15 s pass.
 * stopServer closes whatever server a test opened.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.qrcode.R;

import com.zenlaTia.MainActivity;
import com.zenlaTia.onboarding.OnboardingActivity;

import configserver.ConfigServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ConfigServer server;

    @After
    public void stopServer() {
        // Null when a test never started a server through startAgainst.
        if (server != null) server.close();
    }

    /** Starts the hub the way the app does, its remote config pointed at the stand-in server serving json. */
    private MainActivity startAgainst(String json) throws Exception {
        server = new ConfigServer(0, json);
        return startAt(server.url());
    }

    private MainActivity startAt(String configUrl) {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // Written into the installed package info before the activity is built, so whatever reads
        // the remoteConfigUrl metadata during setup sees this address.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("remoteConfigUrl", configUrl);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The answer is handled on OkHttp's thread, which posts to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike the picture-scan wait, this one fails the test on timeout; idle() runs only tasks
        // already due and does not move the looper's clock.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void newUserInOnboardingGroupGoesThroughThreePagesBackToTheHub() throws Exception {
        MainActivity main = startAgainst("{\"onboardingGroup\": 0}");
        ShadowActivity shadowMain = shadowOf(main);
        // peek leaves the intent in place so the get below can take it.
        waitFor(() -> shadowMain.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forResult = shadowMain.getNextStartedActivityForResult();
        assertEquals(OnboardingActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // With -1 as the default, any positive value proves the first-open time was stored by the
        // time onboarding was started.
        assertTrue(prefs("sharePref").getLong("FirstOpenTime", -1) > 0);

        // Built from the hub's own request intent so the onboarding screen sees whatever extras
        // the hub sent.
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, forResult.intent).setup().get();
        View next = onboarding.findViewById(R.id.uiOnboardingContinueButton);
        TextView title = onboarding.findViewById(R.id.uiOnboardingTitle);
        // The first click leaves page one; two more clicks reach page three and then the end.
        next.performClick();
        assertEquals(app.getString(R.string.onboard_page_2), title.getText().toString());
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.uiOnboardingMainView2).getVisibility());
        next.performClick();
        assertEquals(app.getString(R.string.onboard_page_3), title.getText().toString());
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.uiOnboardingMainView3).getVisibility());
        assertFalse(onboarding.isFinishing());
        next.performClick();
        // Only the click on the third page finishes, and it finishes with RESULT_OK.
        assertTrue(onboarding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());

        // Hands the onboarding result back to the hub the way the system would, using the request
        // intent to pair them.
        shadowMain.receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(onboarding).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The field and the fragment container must hold the very same start fragment instance.
        assertSame(main.getStartFragment(), main.currentFragment);
        assertSame(main.getStartFragment(), main.getSupportFragmentManager().findFragmentById(R.id.flFragment));
    }

    @Test
    public void returningUserStaysOnTheHubWithTheStoredUrls() throws Exception {
        // A stored first-open time marks the user as returning, so no onboarding is expected even
        // in group 0.
        prefs("sharePref").edit().putLong("FirstOpenTime", System.currentTimeMillis()).commit();
        MainActivity main = startAgainst("{\"searchEngineUrl\": \"https://search.test/?q=\","
                + " \"qrGeneratorUrl\": \"https://generator.test/\", \"onboardingGroup\": 0}");
        // currentFragment is still null right after setup here, so this waits for the hub to
        // settle on its start fragment.
        waitFor(() -> main.currentFragment != null);
        assertSame(main.getStartFragment(), main.getSupportFragmentManager().findFragmentById(R.id.flFragment));
        // Nothing was started, so no onboarding for a returning user.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The remote keys searchEngineUrl and qrGeneratorUrl land under the local keys SearchUrl
        // and QRGeneratorUrl.
        assertEquals("https://search.test/?q=", prefs("sharePref").getString("SearchUrl", null));
        assertEquals("https://generator.test/", prefs("sharePref").getString("QRGeneratorUrl", null));

        // a percent of 0 keeps every user (default group value 0.99) out of the More tab's subscription row
        main.binding.bottomNavigation.setSelectedItemId(R.id.more);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.sub_cl).getVisibility());
    }

    @Test
    public void unreachableConfigServerClearsTheSearchUrl() throws Exception {
        prefs("sharePref").edit().putString("SearchUrl", "https://search.test/?q=").commit();
        // Opened and closed at once, so its URL points where nothing answers and the request
        // fails.
        ConfigServer gone = new ConfigServer(0, "{}");
        gone.close();
        startAt(gone.url());
        // The test passes only once SearchUrl is removed; waitFor fails it after 15 s otherwise.
        waitFor(() -> !prefs("sharePref").contains("SearchUrl"));
    }

    @Test
    public void onboardingGroupOneReturnsAtOnceWithItsGroup() {
        // The group lives in a separate "onboarding" preferences file, read by OnboardingActivity
        // itself without the hub.
        prefs("onboarding").edit().putInt("OnboardingGroup", 1).commit();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertTrue(onboarding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());
        // The -1 default tells a missing extra apart from group 0.
        assertEquals(1, shadowOf(onboarding).getResultIntent().getIntExtra("onboardingGroup", -1));
    }

    @Test
    public void onboardingGroupTwoKeepsItsDrawWhenTheScreenTurns() {
        prefs("onboarding").edit().putInt("OnboardingGroup", 2).commit();
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        // A build that finishes at once drew something other than 0; rebuilding repeats the draw
        // until the pages stay, however many tries that takes.
        while (controller.get().isFinishing()) {
            controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        }
        // drawn 0: the pages show; each turn of the screen keeps them
        for (int turn = 0; turn < 20; turn++) {
            // Each recreate goes through saved state, so twenty turns would catch a new draw
            // replacing the kept one.
            controller.recreate();
            assertFalse(controller.get().isFinishing());
            assertEquals(0, controller.get().onboardingGroup);
        }
    }
}
