package app.subscription

import androidx.lifecycle.LiveData
import app.billing.SkuMatcher
import h.x.j0

class SubscriptionViewModel(val repository: SubscriptionRepository) : j0() {

    class SkuDetailsHolder(val sku: String, repository: SubscriptionRepository){
        val price: LiveData<String>

        init {
            repository.getSkuTitle(sku)
            repository.getSkuDescription(sku)
            price = repository.getSkuPrice(sku)
        }
    }

    /**
     * Maps the purchase history to whether it holds the first entry of SKU_IDS, currently the only
     * SKU.
     */
    fun hasPurchased(): LiveData<Boolean> =
        h.u.a.f(repository.billingSource.purchaseHistory, SkuMatcher(SubscriptionRepository.SKU_IDS[0]))

}
