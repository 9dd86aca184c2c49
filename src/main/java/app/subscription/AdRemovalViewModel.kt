package app.subscription

import androidx.lifecycle.LiveData
import app.billing.SkuMatcher
import h.x.j0

class AdRemovalViewModel(val repository: SubscriptionRepository) : j0() {

    class SkuInfo(val sku: String, repository: SubscriptionRepository) {
        val price: LiveData<String>

        init {
            repository.getSkuTitle(sku)
            repository.getSkuDescription(sku)
            price = repository.getSkuPrice(sku)
        }
    }

    /**
     * True when the purchase history matches the first entry of SKU_IDS, the only SKU listed.
     */
    fun hasPurchased(): LiveData<Boolean> =
        h.u.a.f(repository.billingSource.purchaseHistory, SkuMatcher(SubscriptionRepository.SKU_IDS[0]))
}
