/*
 * Runs SubscriptionActivity against products and purchases seeded into BillingClient's static
 * collections. A fresh BillingDataSource is built before each test and cleared after it, so the
 * activity reads this test's store rather than one left by another. The tests check the free-trial
 * offer on close and the labels the activity shows after a resume refresh finds a purchase.
 */
package com.zenlaTia.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;

import app.binding.generated.AbstractSubscriptionBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.squareup.picasso.PicassoProvider;
import com.zenlaTia.QRApplication;
import com.zenlaTia.billing.BillingDataSource;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Before
    public void ownBillingSource() throws Exception {
        // One subscription product at $1.99; its price returns below in the monthly fee text.
        BillingClient.products.add(new SkuDetails("{\"productId\":\"sub.adremove\",\"type\":\"subs\",\"price\":\"$1.99\"}"));
        QRApplication app = (QRApplication) RuntimeEnvironment.getApplication();
        BillingDataSource.instance = null;
        // A new container after clearing the singleton makes the activity's billing source read
        // the products seeded above.
        app.appContainer = app.new AppContainer();
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
    }

    @After
    public void clearStore() {
        // The collections are static, so they are emptied for the tests that follow.
        BillingClient.products.clear();
        BillingClient.purchases.clear();
        BillingDataSource.instance = null;
    }

    @Test
    public void closeOffersTheFreeTrialAndLeaveFinishes() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Set after setup, so the close button leads to the trial offer instead of finishing at
        // once.
        activity.promoteFreeTrial = true;

        activity.activitySubscriptionBinding.closeButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Try the app without ads, free for 3 days.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button leaves the offer; the finish is posted, hence the idle before the
        // check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeRefreshFindsTheUsedTrialAndShowsTheFee() throws Exception {
        ActivityController<SubscriptionActivity> controller = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AbstractSubscriptionBinding binding = controller.get().activitySubscriptionBinding;
        // With no purchase seen yet, the button offers the free trial.
        assertEquals("Start free trial", binding.purchaseButton.getText().toString());

        // Purchases are keyed by product type; this one, for the same product with token-1, marks
        // the trial as used.
        BillingClient.purchases.put("subs", Collections.singletonList(new Purchase(
                "{\"productId\":\"sub.adremove\",\"purchaseToken\":\"token-1\"}", "c2lnbmF0dXJl")));
        // Pausing and resuming triggers the refresh that queries the purchases again.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Subscribe now", binding.purchaseButton.getText().toString());
        // The fee text is built from the product's price string, "$1.99", followed by "a month".
        assertEquals("$1.99 a month", binding.descriptionText.getText().toString());
        assertEquals("Remove ads", binding.statusText.getText().toString());
    }
}
