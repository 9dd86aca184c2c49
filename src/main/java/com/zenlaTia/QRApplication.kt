/*
 * Configures the purchases and analytics libraries when the process starts, then builds the
 * AppContainer. The container shares one BillingDataSource and copies the subscription state into
 * shared preferences.
 */
package com.zenlaTia

import android.app.Application
import app.subscription.SubscriptionRepository
import com.flurry.android.FlurryAgent
import com.zenlaTia.billing.BillingDataSource
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

open class QRApplication : Application()
{
    /**
     * Set only in onCreate; because it is lateinit, reading it earlier throws.
     */
    lateinit var appContainer: AppContainer

    /**
     * Its initializers run top to bottom. The first init block must create the instance before
     * billingDataSource reads it, and billingRepository is built from that value before the second
     * block starts observing.
     */
    inner class AppContainer {
        init {
            // Creates the shared BillingDataSource once (double-checked locking).
            val skuIds = SubscriptionRepository.SKU_IDS
            if (BillingDataSource.instance == null) {
                synchronized(BillingDataSource::class.java) {
                    if (BillingDataSource.instance == null) {
                        BillingDataSource.instance = BillingDataSource(this@QRApplication, null, skuIds, null)
                    }
                }
            }
        }

        val billingDataSource = BillingDataSource.instance


        val billingRepository = SubscriptionRepository(billingDataSource)

        init {
            // The subscription gates (splash ad, paywall popup, sales pitch) read this flag.
            billingRepository.isPurchased().observeForever {
                getSharedPreferences("subSharedPref", 0).edit().putBoolean("isSubscribed", it).apply()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(PurchasesConfiguration.Builder(this, "REVENUECAT_API_KEY").build())
        FlurryAgent.Builder().build(this, "FLURRY_API_KEY")

        appContainer = AppContainer()
    }
}
