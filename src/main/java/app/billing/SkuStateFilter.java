/*
 * A shared, stateless predicate that is true only for SKU_STATE_PURCHASED_AND_ACKNOWLEDGED; every
 * other state, and null, gives false.
 */
package app.billing;

import com.zenlaTia.billing.BillingDataSource;

import kotlin.jvm.functions.Function1;

public final class SkuStateFilter implements Function1<BillingDataSource.SkuState, Boolean> {
  public static final SkuStateFilter INSTANCE = new SkuStateFilter();

  @Override
  public final Boolean invoke(BillingDataSource.SkuState state) {
    return (BillingDataSource.SkuState) state == BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED;
  }
}
