package app.billing;

import android.util.Log;

import com.zenlaTia.billing.BillingDataSource;

import java.util.List;

public final class SubscriptionsListener implements k.a.a.a.q_2 {
  public SubscriptionsListener(BillingDataSource dataSource) {
    this.dataSource=dataSource;
  }
  @Override
  public final void a(final k.a.a.a.i_2 billingResult, List subscriptions) {
    // Only a zero a_4 passes the list on, matched against subsSkus; otherwise b is logged and
    // nothing is processed.
    if (billingResult.a_4==0) {
      this.dataSource.processPurchases(subscriptions, this.dataSource.subsSkus);
    } else {
      Log.e(BillingDataSource.TAG, "Problem getting subscriptions: " + billingResult.b);
    }

  }
  public final BillingDataSource dataSource;
}
