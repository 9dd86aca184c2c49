// Stand-in for Google Play Billing's client library (com.android.billingclient.api, 4.x): no store behind it; see BillingClient.
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /**
         * Unlike the library's, this build() accepts missing SkuDetails.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
