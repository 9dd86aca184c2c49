/*
 * Exposes ad-removal purchase state and per-SKU price data as LiveData drawn from
 * SubscriptionRepository and its billing source.
 */
package app.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.billing.SkuMatcher

class AdRemovalViewModel(val repository: SubscriptionRepository) : ViewModel() {

    /**
     * Throws when sku has no skuDetailsMap entry, since each repository getter uses !!; only the
     * price LiveData is kept.
     */
    class SkuInfo(val sku: String, repository: SubscriptionRepository) {
        val price: LiveData<String>

        init {
            repository.getSkuTitle(sku)
            repository.getSkuDescription(sku)
            price = repository.getSkuPrice(sku)
        }
    }

    fun hasPurchased(): LiveData<Boolean> =
        repository.billingSource.purchaseHistory.map(SkuMatcher(SubscriptionRepository.SKU_IDS[0]))
}
