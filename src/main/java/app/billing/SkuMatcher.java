package app.billing;

import java.util.List;

import n.e0.b.l_2;

public final class SkuMatcher implements l_2 {
  public SkuMatcher(String sku) {
    this.sku = sku;
  }

  @Override
  public final Object invoke(final Object it) {
    // True when the given list holds this sku; the argument must be a List.
    return ((List) it).contains(this.sku);
  }
  public final String sku;
}
