/*
 * A predicate that is true when a list of skus contains, by equals, the single sku given at
 * construction.
 */
package app.billing;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SkuMatcher implements Function1<List<String>, Boolean> {
  public SkuMatcher(String sku) {
    this.sku = sku;
  }

  @Override
  public final Boolean invoke(final List<String> it) {
    return ((List) it).contains(this.sku);
  }
  public final String sku;
}
