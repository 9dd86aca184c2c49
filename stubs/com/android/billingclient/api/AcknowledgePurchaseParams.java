// Stand-in for Google Play Billing's client library (com.android.billingclient.api, 4.x): no store behind it; see BillingClient.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    String token;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.token = purchaseToken;
            return this;
        }

        /**
         * Unlike the library's, this build() accepts a missing token.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
