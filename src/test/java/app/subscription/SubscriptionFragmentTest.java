/*
 * Robolectric tests of the subscription tab, run against the static products list and purchases
 * map on BillingClient that each test fills before opening the tab. openTab clears
 * BillingDataSource.instance and gives the application a new AppContainer, so that the billing
 * source is built from that store. It then registers Picasso's provider, selects the tab in the
 * bottom navigation and returns the fragment's binding. clearStore empties the store and the
 * instance after each test, because static state would otherwise carry into the next one.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.binding.generated.ResultBindingBase;
import app.qrcode.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.squareup.picasso.PicassoProvider;
import com.zenlaTia.MainActivity;
import com.zenlaTia.QRApplication;
import com.zenlaTia.billing.BillingDataSource;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {
    /**
     * Product JSON with the id sub.adremove, the type subs and the price $1.99; the tab's
     * description is expected to quote this price.
     */
    static final String PRODUCT = "{\"productId\":\"sub.adremove\",\"type\":\"subs\",\"price\":\"$1.99\"}";

    /**
     * Kept in a field so tests can reach the fragment manager and the preferences after openTab.
     */
    private MainActivity main;

    /** The app with a billing source of its own on what the test registered, then the subscription tab as a user opens it. */
    private ResultBindingBase openTab() {
        QRApplication app = (QRApplication) RuntimeEnvironment.getApplication();
        // Cleared so that the tab does not get a source built for an earlier store.
        BillingDataSource.instance = null;
        app.appContainer = app.new AppContainer();
        // Sets up Picasso's content provider under this authority before the activity is built.
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.subscription);
        // Runs the work the navigation change posted, so the subscription fragment is in place
        // before its binding is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((SubscriptionFragment) main.getSupportFragmentManager().findFragmentById(R.id.flFragment)).getBinding();
    }

    @After
    public void clearStore() {
        BillingClient.products.clear();
        BillingClient.purchases.clear();
        BillingDataSource.instance = null;
    }

    @Test
    public void tabShowsPriceAndTrialOfTheRegisteredProduct() throws Exception {
        BillingClient.products.add(new SkuDetails(PRODUCT));
        ResultBindingBase binding = openTab();

        assertEquals("Free for 3 days, then $1.99 a month", binding.descriptionText.getText().toString());
        assertEquals("Start free trial", binding.purchaseButton.getText().toString());
        assertEquals("Remove ads", binding.statusText.getText().toString());
        assertEquals(View.GONE, binding.loadingContainer.getVisibility());
    }

    @Test
    public void aTabViewTakenDownNoLongerFollowsThePurchaseState() throws Exception {
        BillingClient.products.add(new SkuDetails(PRODUCT));
        openTab();
        SubscriptionFragment tab = (SubscriptionFragment) main.getSupportFragmentManager().findFragmentById(R.id.flFragment);
        // the view goes while the fragment stays, as on the back stack
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // Detaching destroys the view, and the purchase-in-progress LiveData is then left with no
        // observers, so the tab's observation ends with its view.
        assertFalse(BillingDataSource.instance.purchaseInProgress.hasObservers());
    }

    @Test
    public void purchaseWithoutRegisteredPurchaseEndsCancelledAndTheOverlayGoes() throws Exception {
        BillingClient.products.add(new SkuDetails(PRODUCT));
        ResultBindingBase binding = openTab();

        // No purchase is registered, so the flow must end as a user cancellation logged under the
        // billing tag.
        binding.purchaseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowLog.getLogsForTag(BillingDataSource.TAG).stream()
                .anyMatch(l -> l.msg.contains("User canceled the purchase")));
        // Afterwards the flag and the overlay are both back in their idle state, and the purchase
        // button is shown again.
        assertFalse(BillingDataSource.instance.purchaseInProgress.getValue());
        assertEquals(View.GONE, binding.loadingContainer.getVisibility());
        assertEquals(View.VISIBLE, binding.purchaseButton.getVisibility());
    }

    @Test
    public void purchaseWithABadSignatureIsNotTakenAsSubscribed() throws Exception {
        BillingClient.products.add(new SkuDetails(PRODUCT));
        // A purchase whose signature does not verify: its state must stay unset and the tab must
        // keep offering the subscription.
        BillingClient.purchases.put("subs", Collections.singletonList(new Purchase(
                "{\"productId\":\"sub.adremove\",\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "c2lnbmF0dXJl")));
        ResultBindingBase binding = openTab();

        assertTrue(ShadowLog.getLogsForTag(BillingDataSource.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("Invalid signature")));
        assertNull(BillingDataSource.instance.skuStateMap.get("sub.adremove").getValue());
        assertEquals("Remove ads", binding.statusText.getText().toString());
        assertEquals(View.VISIBLE, binding.purchaseButton.getVisibility());
        assertEquals(View.GONE, binding.footerText.getVisibility());
        // The subscribed flag in the subSharedPref preferences must not be written either.
        assertFalse(main.getSharedPreferences("subSharedPref", Context.MODE_PRIVATE).getBoolean("isSubscribed", false));
    }
}
