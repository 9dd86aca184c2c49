/*
 * Shows an ad-removal subscription screen: onCreate binds the layout to an AdRemovalViewModel
 * built from the application's billing repository, exposes this activity to the layout, registers
 * the billing source with the lifecycle, loads banner and background images, and tracks purchase
 * state. requestRemoveAdsPurchase starts the billing flow for a fixed product id, and back presses
 * are logged before default handling.
 */
package com.zenlaTia.subscription

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.binding.generated.AbstractSubscriptionBinding
import app.subscription.AdRemovalViewModel
import app.subscription.ScrollBackgroundTarget
import app.qrcode.R
import com.moloco.sdk.f_2
import com.zenlaTia.QRApplication
import com.squareup.picasso.Picasso

class SubscriptionActivity : AppCompatActivity() {

    lateinit var activitySubscriptionBinding: AbstractSubscriptionBinding
    lateinit var subscriptionActivityViewModel: AdRemovalViewModel

    /**
     * Starts true and becomes the inverse of each purchase state the view model emits, so it turns
     * false once a purchase is reported.
     */
    private var adsVisible = true

    @JvmField
    var promoteFreeTrial = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)

        activitySubscriptionBinding = DataBindingUtil.setContentView(this, R.layout.activity_subscription)
        subscriptionActivityViewModel = AdRemovalViewModel((application as QRApplication).appContainer.billingRepository)

        activitySubscriptionBinding.setViewModel(subscriptionActivityViewModel)
        activitySubscriptionBinding.setActivity(this)
        // A lifecycle owner lets LiveData used in the layout's expressions update the views while
        // this activity is active.
        activitySubscriptionBinding.setLifecycleOwner(this)

        // Registering billingSource as an observer makes it receive this activity's lifecycle
        // events.
        lifecycle.addObserver(subscriptionActivityViewModel.repository.billingSource)

        val scrollView = activitySubscriptionBinding.contentScroll
        val bannerImage = activitySubscriptionBinding.bannerImage

        Picasso.get().load(R.drawable.no_ads_01).into(bannerImage)
        Picasso.get().load(R.drawable.no_ads_02).into(ScrollBackgroundTarget(scrollView, this))

        subscriptionActivityViewModel.hasPurchased().observe(this, Observer { hasPurchased ->
            adsVisible = !hasPurchased
        })
    }

    fun requestRemoveAdsPurchase() {
        subscriptionActivityViewModel.repository.launchPurchaseFlow(this, "sub.adremove")
    }

    override fun onBackPressed() {
        f_2.logEvent(this, "qr_sub_on_back_pressed")
        super.onBackPressed()
    }
}
