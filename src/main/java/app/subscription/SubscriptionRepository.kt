package app.subscription

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import app.billing.DescriptionExtractor
import app.billing.PriceExtractor
import app.billing.SkuStateFilter
import app.billing.TitleExtractor
import com.android.billingclient.api.SkuDetails
import com.zenlaTia.billing.BillingDataSource
import h.x.u
import k.a.a.a.h_2

class SubscriptionRepository(
    val billingSource: BillingDataSource
) {

    fun launchPurchaseFlow(activity: Activity, sku: String) {
        // A null value means details for this SKU are not loaded yet; the flow is then skipped and
        // only logged.
        val skuDetails: SkuDetails? = billingSource.skuDetailsLiveDataMap[sku].value
        if (skuDetails != null) {
            val paramsBuilder = h_2.a()
            paramsBuilder.c = arrayListOf(skuDetails)
            val result = billingSource.billingClient.f(activity, paramsBuilder.a())
            // response code 0 means the billing flow was launched
            if (result.a_4 == 0) {
                // Set only when the launch succeeded; any other response code leaves it untouched
                // and is logged instead.
                billingSource.billingFlowInProcess.l(true)
            } else {
                Log.e(BillingDataSource.TAG, "Billing failed: + " + result.b)
            }
        } else {
            Log.e(BillingDataSource.TAG, "SkuDetails not found for: $sku")
        }
    }

    /**
     * Reads state by the literal id that also fills SKU_IDS; keep both in step if the id changes.
     */
    fun isPurchased(): LiveData<Boolean> = h.u.a.f(billingSource.skuStateLiveDataMap["sub.adremove"], SkuStateFilter)

    fun getSkuTitle(sku: String?): LiveData<String> = h.u.a.f(billingSource.skuDetailsLiveDataMap[sku], TitleExtractor)

    fun getSkuDescription(sku: String?): LiveData<String> = h.u.a.f(billingSource.skuDetailsLiveDataMap[sku], DescriptionExtractor)

    fun getSkuPrice(sku: String?): LiveData<String> = h.u.a.f(billingSource.skuDetailsLiveDataMap[sku], PriceExtractor)

    companion object {
        val SKU_IDS = arrayOf("sub.adremove")
    }

    private val purchasedStatus = u<Boolean>().apply {
        k(false)
    }

    val purchasedStatusLiveData : LiveData<Boolean> = purchasedStatus
}
