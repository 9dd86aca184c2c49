package app.billing;

import com.zenlaTia.billing.BillingDataSource;

public final class PurchaseQueryTask implements Runnable {
  public PurchaseQueryTask(BillingDataSource dataSource) {
    this.dataSource=dataSource;
  }
  @Override
  public final void run() {
    // Only SecurityException is caught and reported; any other exception escapes run.
    try {
      this.dataSource.billingClient.startConnection(this.dataSource);
    } catch (SecurityException e) {
      com.moloco.sdk.f_2.report(e);
    }

  }
  public final BillingDataSource dataSource;

}
