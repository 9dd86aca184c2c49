/*
 * Drives the review prompt that can appear when leaving a scan's detail with the back key. Each
 * test writes the prompt settings and a one-scan history into shared preferences, opens the
 * detail, presses back, and then works the dialog that appears. The settings decide which dialog
 * appears, if any: the back-key flag, a group string and the ask-step flag. Outcomes are checked
 * through the started intent, the preference flags the prompt writes, and whether the detail
 * fragment is gone.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.qrcode.R;
import app.review.ReviewDialogFragment;
import app.review.animation.LanguageChoiceDialogFragment;
import app.review.animation.ReviewAnimationDialogFragment;

import com.zenlaTia.MainActivity;
import com.zenlaTia.WebViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailReviewPromptTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /**
     * Advances the main looper by the given time, running tasks that fall due; 0 runs only what is
     * already due.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Opens a scan's detail the way the app does, with the review prompt settings given.
    private void openDetail(boolean backKey, String group, boolean askStepShown) {
        // commit() writes synchronously, so the settings are in place before the activity or the
        // detail reads them.
        app.getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE).edit().putBoolean("reviewPromptBackKeyEnable", backKey)
                .putString("reviewPromptGroup", group).putBoolean("reviewPromptAskStepShow", askStepShown).commit();
        app.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit()
                .putString("mutableList", "[{\"type\":\"TEXT\",\"decode\":\"hello\",\"time\":\"2026-12-15 10:00:00\"}]").commit();
        // The activity is built only on the first call, so a test that opens the detail twice
        // reuses the same activity and its saved state.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle(0);
        }
        // Index 0 is the only scan written above. Idling 600 ms lets the transaction and any short
        // delays run before the detail is looked up by its tag.
        ScanActions.INSTANCE.showDetailFragment(main.getSupportFragmentManager(), 0);
        idle(600);
        assertTrue(detail() != null);
    }

    private Fragment detail() {
        return main.getSupportFragmentManager().findFragmentByTag("DetailFragment");
    }

    /**
     * Scans the activity's fragment manager and returns the first fragment of the type, or null
     * when none is attached.
     */
    private <T> T shown(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private void back() {
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
    }

    private boolean alreadyShown() {
        // Read from the "sharePref" file, not the prompt's own preferences, so the flag is checked
        // where the prompt writes it.
        return app.getSharedPreferences("sharePref", Context.MODE_PRIVATE).getBoolean("AlreadyShownRateAppView", false);
    }

    @Test
    public void backPressShowsThePromptThePrefsSelectAndNoneOnceShown() {
        // With the back-key flag off, back closes the detail at once and no dialog is shown.
        openDetail(false, "a", false);
        back();
        assertNull(detail());
        assertNull(shown(ReviewDialogFragment.class));

        openDetail(true, "a", false);
        back();
        assertTrue(shown(ReviewDialogFragment.class) != null);
        // Showing the prompt sets the flag immediately, before any star is chosen.
        assertTrue(alreadyShown());
        shown(ReviewDialogFragment.class).dismiss();
        idle(0);

        // With the flag now set, back closes the detail with no second prompt even though the
        // back-key setting is still on.
        back();
        assertNull(detail());
        assertNull(shown(ReviewDialogFragment.class));
    }

    private void assertStoreOpened() {
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened at this app's own package page.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
    }

    @Test
    public void fiveStarsOpenTheStoreAndLeave() {
        openDetail(true, "a", false);
        back();
        shown(ReviewDialogFragment.class).binding.btnStar5.performClick();
        idle(400);
        assertStoreOpened();
        // The five-star choice records a positive value under its preference key; -1 as the
        // default shows the key was written.
        assertTrue(app.getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE).getLong("reviewPromptFiveStarReview", -1L) > 0);
        assertNull(detail());
    }

    @Test
    public void twoStarsOpenTheFeedbackForm() {
        openDetail(true, "b", false);
        back();
        ReviewDialogFragment dialog = shown(ReviewDialogFragment.class);
        dialog.binding.btnStar2.performClick();
        // Once a star is picked the others stop taking clicks, so a second pick cannot start
        // another action during the 400 ms wait.
        assertFalse(dialog.binding.btnStar5.isClickable());
        idle(400);
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("https://feedback.example/forms/default", form.getStringExtra("url"));
        assertNull(detail());
    }

    @Test
    public void animatedPromptTakesAPickAfterItsIntroAndSubmitsFiveStarsToTheStore() {
        // An empty group with the ask step already recorded leads to the animated dialog.
        openDetail(true, "", true);
        back();
        ReviewAnimationDialogFragment dialog = shown(ReviewAnimationDialogFragment.class);
        // a pick during the intro is ignored
        dialog.binding.btnStar5.performClick();
        // A pick during the intro leaves the pending index at -1.
        assertEquals(-1, dialog.getPendingIndex());

        // Five seconds covers the whole intro animation, after which picks are accepted.
        idle(5000);
        assertTrue(dialog.getAnimationFinished());
        dialog.binding.btnStar5.performClick();
        assertEquals(View.VISIBLE, dialog.binding.animateReviewTitle.getVisibility());
        assertEquals(main.getString(R.string.dialog_animation_review_title2), dialog.binding.animateReviewTitle.getText().toString());
        assertEquals(main.getString(R.string.dialog_animation_review_rate_us_on_google), dialog.binding.animateReviewBestWeCanGet.getText().toString());

        // After a five-star pick, this view's label changes to the store text, and clicking it
        // opens the store.
        dialog.binding.animateReviewBestWeCanGet.performClick();
        idle(400);
        assertStoreOpened();
        assertNull(shown(ReviewAnimationDialogFragment.class));
        assertTrue(alreadyShown());
        assertNull(detail());
    }

    @Test
    public void askStepYesOpensTheStoreAndLeaves() {
        // An empty group with the ask step not yet recorded shows the ask-step dialog first.
        openDetail(true, "", false);
        back();
        LanguageChoiceDialogFragment ask = shown(LanguageChoiceDialogFragment.class);
        ask.binding.askStepPositive.performClick();
        idle(0);
        assertStoreOpened();
        assertTrue(alreadyShown());
        // Answering records the ask step as shown, so a later empty-group prompt would go to the
        // animated dialog instead.
        assertTrue(app.getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE).getBoolean("reviewPromptAskStepShow", false));
        assertNull(detail());
    }

    @Test
    public void askStepNoLeavesWithoutTheStoreAndDoesNotAskAgain() {
        openDetail(true, "", false);
        back();
        shown(LanguageChoiceDialogFragment.class).binding.askStepNegative.performClick();
        idle(400);
        // the scan tab, shown again, may ask for the camera; the store is not opened
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
        assertTrue(alreadyShown());
        assertNull(detail());
        assertFalse(shown(LanguageChoiceDialogFragment.class) != null);
    }
}
