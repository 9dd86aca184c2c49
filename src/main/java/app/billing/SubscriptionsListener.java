package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.zenlaTia.billing.BillingDataSource;

import java.util.List;

public final class SubscriptionsListener implements PurchasesResponseListener {
  public SubscriptionsListener(BillingDataSource dataSource) {
    this.dataSource=dataSource;
  }
  @Override
  public final void onQueryPurchasesResponse(final BillingResult billingResult, List subscriptions) {
    // Only a zero response code passes the list on, matched against subsSkus; otherwise the debug message is logged and
    // nothing is processed.
    if (billingResult.getResponseCode()==0) {
      this.dataSource.processPurchases(subscriptions, this.dataSource.subsSkus);
    } else {
      Log.e(BillingDataSource.TAG, "Problem getting subscriptions: " + billingResult.getDebugMessage());
    }

  }
  public final BillingDataSource dataSource;
}
