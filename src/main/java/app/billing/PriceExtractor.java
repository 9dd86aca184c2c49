package app.billing;

import com.android.billingclient.api.SkuDetails;

import n.e0.b.l_2;

public final class PriceExtractor implements l_2 {
  public static final PriceExtractor INSTANCE = new PriceExtractor();

  @Override
  public final Object invoke(Object details) {
    // Reads the "price" key of b; any non-SkuDetails argument throws ClassCastException.
    return ((SkuDetails) details).b.optString("price");
  }
}
