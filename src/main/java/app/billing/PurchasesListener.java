/*
 * Receives the billing library's answer to a purchases query. On response code 0 it hands the
 * returned list, together with the data source's inAppSkus, to processPurchases; any other code
 * logs the debug message and processes nothing.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.zenlaTia.billing.BillingDataSource;

import java.util.List;

public final class PurchasesListener implements PurchasesResponseListener {
  public PurchasesListener(BillingDataSource dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public final void onQueryPurchasesResponse(BillingResult billingResult, final List purchases) {
    if (billingResult.getResponseCode()==0) {
      BillingDataSource source = this.dataSource;
      source.processPurchases(purchases, source.inAppSkus);
    } else {
      Log.e(BillingDataSource.TAG, "Problem getting purchases: " + billingResult.getDebugMessage());
    }

  }

  public final BillingDataSource dataSource;
}
