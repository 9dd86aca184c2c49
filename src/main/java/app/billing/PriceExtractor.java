package app.billing;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.functions.Function1;

public final class PriceExtractor implements Function1<SkuDetails, String> {
  public static final PriceExtractor INSTANCE = new PriceExtractor();

  @Override
  public final String invoke(SkuDetails details) {
    // Reads the "price" key of the SKU details; any non-SkuDetails argument throws ClassCastException.
    return details.getPrice();
  }
}
