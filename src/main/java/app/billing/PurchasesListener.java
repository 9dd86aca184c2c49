package app.billing;

import android.util.Log;

import com.zenlaTia.billing.BillingDataSource;

import java.util.List;

public final class PurchasesListener implements k.a.a.a.q_2 {
  public PurchasesListener(BillingDataSource dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public final void a(k.a.a.a.i_2 billingResult, final List purchases) {
    // Same check as SubscriptionsListener, but purchases are matched against inAppSkus instead of
    // subsSkus.
    if (billingResult.a_4==0) {
      BillingDataSource source = this.dataSource;
      source.processPurchases(purchases, source.inAppSkus);
    } else {
      Log.e(BillingDataSource.TAG, "Problem getting purchases: " + billingResult.b);
    }

  }

  public final BillingDataSource dataSource;
}
