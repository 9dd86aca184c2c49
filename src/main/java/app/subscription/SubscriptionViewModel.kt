/*
 * Exposes purchase state and per-SKU price LiveData from SubscriptionRepository to the
 * subscription screen.
 */
package app.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.billing.SkuMatcher

class SubscriptionViewModel(val repository: SubscriptionRepository) : ViewModel() {

    class SkuDetailsHolder(val sku: String, repository: SubscriptionRepository){
        val price: LiveData<String>

        init {
            repository.getSkuTitle(sku)
            repository.getSkuDescription(sku)
            price = repository.getSkuPrice(sku)
        }
    }

    /**
     * map is lazy: SkuMatcher runs on purchaseHistory values only while the result has an active
     * observer.
     */
    fun hasPurchased(): LiveData<Boolean> =
        repository.billingSource.purchaseHistory.map(SkuMatcher(SubscriptionRepository.SKU_IDS[0]))

}
