/*
 * Follows the launch path: the application's container, then SplashScreen, which must hand off to
 * MainActivity and finish, then MainActivity's binding and its bottom navigation. The looper is
 * idled after each step that posts work, such as fragment transactions.
 */
package com.zenlaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.binding.generated.MainBinding;
import app.qrcode.R;
import app.subscription.SubscriptionFragment;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainActivityWithItsViews() {
        QRApplication app = (QRApplication) RuntimeEnvironment.getApplication();
        // the device installs the manifest's providers; Robolectric here does not
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
        // The billing repository already exists right after the application starts.
        assertNotNull(app.appContainer.getBillingRepository());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.isFinishing());
        // The splash screen's next start is read from its shadow and reused below as
        // MainActivity's launch intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.binding instanceof MainBinding);
        assertEquals(4, main.binding.bottomNavigation.getMenu().size());
        assertEquals(View.VISIBLE, main.binding.contentLayout.getVisibility());
        // Right after launch the content is visible and the banner frame is hidden.
        assertEquals(View.GONE, main.binding.bannerFrame.getVisibility());

        main.binding.bottomNavigation.setSelectedItemId(R.id.subscription);
        // The fragment swap is committed asynchronously, so the looper is idled before the
        // container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof SubscriptionFragment);
    }
}
