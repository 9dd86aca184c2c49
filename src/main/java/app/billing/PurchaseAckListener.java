package app.billing;

import com.android.billingclient.api.Purchase;
import com.zenlaTia.billing.BillingDataSource;

import java.util.ArrayList;

public final class PurchaseAckListener implements k.a.a.a.b {
  public PurchaseAckListener(BillingDataSource dataSource, Purchase purchase) {
    this.dataSource = dataSource;
    this.purchase = purchase;
  }

  @Override
  public final void a(k.a.a.a.i_2 billingResult) {
    // Only a zero a_4 marks the skus acknowledged; any other value leaves sku states and
    // billingFlowInProgress untouched and logs nothing.
    if (billingResult.a_4 == 0) {
      // f() must yield an ArrayList of strings, or this cast throws.
      for (String sku : (ArrayList<String>) this.purchase.f()) {
        dataSource.setSkuState(sku, BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
      }
      dataSource.inAppSkuSource.l(this.purchase.f());
      dataSource.billingFlowInProgress.l(Boolean.FALSE);
    }
  }
  public final BillingDataSource dataSource;
  public final Purchase purchase;
}
