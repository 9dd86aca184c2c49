// Stand-in for Google Play Billing's client library (com.android.billingclient.api, 4.x): no store behind it; see BillingClient.
// It answers unpaid: it knows only the products and purchases a test's own call puts in the two registries below, so
// without them queries come back empty and a purchase flow ends USER_CANCELED. Results arrive later on the main
// thread, as from the real service.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    /** Registry a test fills: products the store offers (the type in their JSON says "inapp" or "subs"). */
    public static final List<SkuDetails> products = new ArrayList<>();
    /** Registry a test fills: the user's purchases by SKU type ("inapp" or "subs"); also their purchase history. */
    public static final Map<String, List<Purchase>> purchases = new HashMap<>();

    private static final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike the library's, this build() throws neither when no listener was set nor when
         * enablePendingPurchases() was never called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener l) {
        // Always reports OK (0), and onBillingServiceDisconnected is never called, while the
        // library reports setup errors and can disconnect later.
        main.post(() -> l.onBillingSetupFinished(new BillingResult(0)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails d : products) {
            if (d.json.optString("type").equals(params.type) && params.skus.contains(d.getSku())) found.add(d);
        }
        main.post(() -> l.onSkuDetailsResponse(new BillingResult(0), found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener l) {
        List<Purchase> found = new ArrayList<>(purchases.getOrDefault(skuType, Collections.emptyList()));
        main.post(() -> l.onQueryPurchasesResponse(new BillingResult(0), found));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener l) {
        List<PurchaseHistoryRecord> found = new ArrayList<>();
        for (Purchase p : purchases.getOrDefault(skuType, Collections.emptyList())) found.add(new PurchaseHistoryRecord(p.json));
        main.post(() -> l.onPurchaseHistoryResponse(new BillingResult(0), found));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        main.post(() -> l.onAcknowledgePurchaseResponse(new BillingResult(0)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        // Always answers OK and leaves the purchase in the registry, so queryPurchasesAsync keeps
        // returning it, whereas a real consumed purchase is no longer owned.
        main.post(() -> l.onConsumeResponse(new BillingResult(0), params.token));
    }

    /** The flow ends OK with the registered purchases of the product, or USER_CANCELED (1) when there are none. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>();
        if (products.contains(params.skuDetails)) {
            for (List<Purchase> list : purchases.values()) {
                for (Purchase p : list) if (p.getSkus().contains(params.skuDetails.getSku())) bought.add(p);
            }
        }
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(bought.isEmpty() ? 1 : 0), bought.isEmpty() ? null : bought));
        return new BillingResult(0);
    }
}
