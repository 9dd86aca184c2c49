// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases): the configuration, which the stand-in ignores.
package com.revenuecat.purchases;

import android.content.Context;

public class PurchasesConfiguration {
    public static class Builder {
        public Builder(Context context, String apiKey) {
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
