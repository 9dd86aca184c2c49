// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases): log levels.
package com.revenuecat.purchases;

public enum LogLevel {
    /**
     * Only DEBUG here; RevenueCat's own enum has more levels.
     */
    DEBUG
}
