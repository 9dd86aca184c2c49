/*
 * Handles the billing library's reply to a consume request for one purchase. It first drops the
 * purchase from the data source's processedPurchases. On response code 0 it posts the purchase's
 * skus to subsSkuSource, resets each sku to SKU_STATE_UNPURCHASED and posts the skus to
 * inAppSkuSource. Any other code only logs the debug message.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.zenlaTia.billing.BillingDataSource;

import java.util.ArrayList;

public final class ConsumeListener implements ConsumeResponseListener {
  public ConsumeListener(BillingDataSource dataSource, Purchase purchase) {
    this.dataSource = dataSource;
    this.purchase = purchase;
  }

  @Override
  public final void onConsumeResponse(final BillingResult billingResult, String token) {
    BillingDataSource source = this.dataSource;
    Purchase consumed = this.purchase;
    // Removed before the response code is checked, so a failed consume also leaves the purchase
    // out of processedPurchases.
    source.processedPurchases.remove(consumed);
    if (billingResult.getResponseCode() == 0) {
      Log.d(BillingDataSource.TAG, "Consumption successful. Delivering entitlement.");
      source.subsSkuSource.postValue(consumed.getSkus());

      BillingDataSource.SkuState skuState = BillingDataSource.SkuState.SKU_STATE_UNPURCHASED;

      for (String sku : (ArrayList<String>) consumed.getSkus()) {
        source.setSkuState(sku, skuState);
      }

      source.inAppSkuSource.postValue(consumed.getSkus());

    } else {
      Log.e(BillingDataSource.TAG, "Error while consuming: " + billingResult.getDebugMessage());
    }

    Log.d(BillingDataSource.TAG, "End consumption flow.");
  }

  public final BillingDataSource dataSource;
  public final Purchase purchase;
}
