// Stand-in for Google Play Billing's client library (com.android.billingclient.api, 4.x): no store behind it; see BillingClient.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
