// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases): configure keeps nothing and calls no server; nothing is paid.
package com.revenuecat.purchases;

public final class Purchases {
    public static LogLevel logLevel;

    public static Purchases configure(PurchasesConfiguration configuration) {
        return new Purchases();
    }
}
