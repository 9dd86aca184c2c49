package app.billing;

import com.zenlaTia.billing.BillingDataSource;

import n.e0.b.l_2;

public final class SkuStateFilter implements l_2 {
  public static final SkuStateFilter INSTANCE = new SkuStateFilter();

  @Override
  public final Object invoke(Object state) {
    // True only for SKU_STATE_PURCHASED_AND_ACKNOWLEDGED; null gives false, other types throw
    // ClassCastException.
    return (BillingDataSource.SkuState) state == BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED;
  }
}
