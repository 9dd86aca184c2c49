/*
 * Robolectric tests of the shared AdManager inside a real MainActivity. Each test chooses which ad
 * units fill by putting a unit id and a value into MaxAd.FILL, then starts the ads. It drives the
 * main looper by hand: idle runs posted work, and idleFor moves the clock. Because AdManager is a
 * singleton, teardown cancels its timer, destroys it and clears every slot and the fill table.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ads.BannerAd;
import app.qrcode.R;

import com.applovin.mediation.MaxAd;
import com.squareup.picasso.PicassoProvider;
import com.zenlaTia.MainActivity;
import com.zenlaTia.RemoteConfigResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final AdManager ads = AdManager.INSTANCE;
    private MainActivity main;

    @Before
    public void start() {
        // A unit without an entry gets no ad, as the backoff test shows, so each test starts with
        // nothing filled.
        MaxAd.FILL.clear();
        // Robolectric does not start manifest providers by itself, so Picasso's provider is set up
        // by hand under the app's authority before the activity is built.
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** AdManager and the switch are process-wide: later tests start without these ads. */
    @After
    public void stop() {
        // The timer goes first so none of its callbacks reach a later test's looper.
        ads.cancelCountdown();
        ads.destroy();
        ads.setBannerAd(null);
        ads.setFallbackSlot(null);
        ads.setMediumAd(null);
        ads.setNativeSlot(null);
        ads.setAdChain(null);
        MaxAd.FILL.clear();
    }

    /** The remote config's answer for a user who gets ads (RemoteConfigCallback posts this), then the SDK answers. */
    private void startAds() {
        // The test runs on the main thread, so runOnUiThread runs the runnable right away, and
        // idle then delivers what it posted.
        main.runOnUiThread(new ShowSplashAdRunnable(main, new RemoteConfigResult()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a stored scan's detail page as a scan or a history tap does, then leaves it with Back. */
    private void openAndLeaveResult() {
        // Uses commit, not apply, so the entry is written before the detail page reads it; index 0
        // below is this entry.
        main.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit().putString("mutableList",
                "[{\"title\":\"\",\"decode\":\"hello\",\"show\":\"hello\",\"time\":\"2026/12/15 10:00:00\",\"type\":\"TEXT\"}]").commit();
        ScanActions.INSTANCE.showDetailFragment(main.getSupportFragmentManager(), 0);
        // One second on the clock lets delayed work from opening the page finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("DetailFragment"));
        // Back pops the detail page, and idle lets the removal and any ad it triggers run.
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DetailFragment"));
    }

    @Test
    public void loadedBannerGoesIntoTheBannerBar() {
        MaxAd.FILL.put(ads.getBannerAdUnitId(), 0.02);
        startAds();

        assertEquals(View.VISIBLE, main.binding.bannerFrame.getVisibility());
        assertEquals(View.VISIBLE, main.binding.bannerContainer.getVisibility());
        assertSame(ads.getTopLayout(), main.binding.bannerBar.getChildAt(0));
        assertSame(ads.getBannerAd().getAdView(), ads.getTopLayout().getChildAt(0));
    }

    @Test
    public void betterPayingNativeFallbackReplacesTheBanner() {
        // Banner at 0.01 against fallback at 0.05: the fallback's native view becomes the top
        // layout's only child, and a countdown timer exists.
        MaxAd.FILL.put(ads.getBannerAdUnitId(), 0.01);
        MaxAd.FILL.put(ads.getFallbackAdUnitId(), 0.05);
        startAds();

        assertSame(ads.getTopLayout(), main.binding.bannerBar.getChildAt(0));
        assertEquals(1, ads.getTopLayout().getChildCount());
        assertSame(ads.getFallbackSlot().getNativeAdView(), ads.getTopLayout().getChildAt(0));
        assertNotNull(ads.getCountdownTimer());
    }

    @Test
    public void leavingAResultShowsTheReadyInterstitial() {
        // Both an interstitial and a chain native are filled; the test expects only the
        // interstitial's display log and no dialog.
        MaxAd.FILL.put(ads.getInterstitialAdUnitId(), 0.03);
        MaxAd.FILL.put(ads.getChainNativeAdUnitId(), 0.01);
        startAds();
        // Drops the logs from startup, so the check below sees only what leaving the page wrote.
        ShadowLog.clear();

        openAndLeaveResult();

        assertTrue(ShadowLog.getLogsForTag("AdStreamLog").stream()
                .anyMatch(log -> log.msg.equals("Interstitial Displayed => AdUnit: " + ads.getInterstitialAdUnitId())));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void leavingAResultWithOnlyANativeShowsItInACountdownDialog() {
        MaxAd.FILL.put(ads.getChainNativeAdUnitId(), 0.02);
        startAds();

        openAndLeaveResult();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView close = dialog.findViewById(R.id.ads_countdown_cancel_button);
        assertSame(ads.getAdChain().getNativeController().getNativeAdView(),
                ((android.view.ViewGroup) dialog.findViewById(R.id.ads_native_main_iv)).getChildAt(0));
        // Right after the dialog shows, the close button has no click listener yet.
        assertFalse(close.hasOnClickListeners());

        // After five seconds the button reads X, and a click closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("X", close.getText().toString());
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aChainWithoutAnActivityMakesNoMrec() {
        // Built with a null activity, the chain has no banner controller.
        assertNull(new app.ads.AdManager(null, null, null, "unit", null, 5, 50, null).getBannerController());
    }

    @Test
    public void theChainsBannerShowsNoDialogOnceItsActivityIsFinishing() {
        // The banner's unit gets a fill so it loads, yet no dialog may appear once finish has been
        // called.
        MaxAd.FILL.put("chain-banner", 0.02);
        startAds();
        ads.getAdChain().setBanner(new BannerAd(main, "chain-banner", null));
        shadowOf(Looper.getMainLooper()).idle();
        main.finish();
        ads.showNextAd();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void destroyReleasesTheNativeSlotsAndTheLayoutsKeepNoActivity() {
        MaxAd.FILL.put(ads.getFallbackAdUnitId(), 0.05);
        MaxAd.FILL.put(ads.getNativeAdUnitId(), 0.05);
        startAds();
        assertTrue(ads.getFallbackSlot().isReady());
        assertTrue(ads.getNativeSlot().isReady());
        // The top layout's context is not the activity, so the shared layout does not hold on to
        // it.
        assertFalse(ads.getTopLayout().getContext() instanceof android.app.Activity);

        ads.destroy();
        assertFalse(ads.getFallbackSlot().isReady());
        assertFalse(ads.getNativeSlot().isReady());
    }

    @Test
    public void failedInterstitialIsLoadedAgainAfterTheBackoff() {
        // There is no interstitial fill yet, so the first load fails.
        startAds();
        assertFalse(ads.getAdChain().getInterstitial().hasReadyAd());

        MaxAd.FILL.put(ads.getInterstitialAdUnitId(), 0.03);
        // With a fill now available, four seconds is still too early and six is enough, so the
        // retry comes between 4 and 6 seconds after startup's failed load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(ads.getAdChain().getInterstitial().hasReadyAd());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ads.getAdChain().getInterstitial().hasReadyAd());
    }
}
