package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zenlaTia.billing.BillingDataSource;

import java.util.ArrayList;

public final class PurchaseAckListener implements AcknowledgePurchaseResponseListener {
  public PurchaseAckListener(BillingDataSource dataSource, Purchase purchase) {
    this.dataSource = dataSource;
    this.purchase = purchase;
  }

  @Override
  public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    // Only a zero response code marks the skus acknowledged; any other value leaves sku states and
    // purchaseInProgress untouched and logs nothing.
    if (billingResult.getResponseCode() == 0) {
      // getSkus() must yield an ArrayList of strings, or this cast throws.
      for (String sku : (ArrayList<String>) this.purchase.getSkus()) {
        dataSource.setSkuState(sku, BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
      }
      dataSource.inAppSkuSource.postValue(this.purchase.getSkus());
      dataSource.purchaseInProgress.postValue(Boolean.FALSE);
    }
  }
  public final BillingDataSource dataSource;
  public final Purchase purchase;
}
