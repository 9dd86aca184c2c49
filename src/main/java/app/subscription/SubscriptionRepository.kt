/*
 * Wraps a BillingDataSource to launch purchase flows and expose SKU details and purchase state as
 * LiveData mapped from its maps.
 */
package app.subscription

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.billing.DescriptionExtractor
import app.billing.PriceExtractor
import app.billing.SkuStateFilter
import app.billing.TitleExtractor
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.zenlaTia.billing.BillingDataSource

class SubscriptionRepository(
    val billingSource: BillingDataSource
) {

    fun launchPurchaseFlow(activity: Activity, sku: String) {
        // Null both when the sku has no entry and when its details have not been loaded yet;
        // either case only logs.
        val skuDetails: SkuDetails? = billingSource.skuDetailsMap[sku]?.value
        if (skuDetails != null) {
            val paramsBuilder = BillingFlowParams.newBuilder()
            paramsBuilder.setSkuDetails(skuDetails)
            val result = billingSource.billingClient.launchBillingFlow(activity, paramsBuilder.build())
            // response code 0 means the billing flow was launched
            if (result.responseCode == 0) {
                // postValue can be called from any thread; observers see the true value later on
                // the main thread.
                billingSource.purchaseInProgress.postValue(true)
            } else {
                Log.e(BillingDataSource.TAG, "Billing failed: + " + result.debugMessage)
            }
        } else {
            Log.e(BillingDataSource.TAG, "SkuDetails not found for: $sku")
        }
    }

    fun isPurchased(): LiveData<Boolean> = billingSource.skuStateMap["sub.adremove"]!!.map(SkuStateFilter.INSTANCE)

    /**
     * !! throws a NullPointerException for a null sku or one missing from skuDetailsMap.
     */
    fun getSkuTitle(sku: String?): LiveData<String> = billingSource.skuDetailsMap[sku]!!.map(TitleExtractor.INSTANCE)

    fun getSkuDescription(sku: String?): LiveData<String> = billingSource.skuDetailsMap[sku]!!.map(DescriptionExtractor.INSTANCE)

    fun getSkuPrice(sku: String?): LiveData<String> = billingSource.skuDetailsMap[sku]!!.map(PriceExtractor.INSTANCE)

    companion object {
        // Holds the single ad-removal SKU, the same key isPurchased reads.
        val SKU_IDS = arrayOf("sub.adremove")
    }

    private val purchasedStatus = MutableLiveData<Boolean>().apply {
        setValue(false)
    }

    val purchasedStatusLiveData : LiveData<Boolean> = purchasedStatus

    /**
     * Starts with no value, unlike purchasedStatus, so observers receive nothing until it is set.
     */
    val showSubTab = MutableLiveData<Boolean>()
}
