package app.billing;

import com.android.billingclient.api.SkuDetails;

import n.e0.b.l_2;

public final class DescriptionExtractor implements l_2 {
  public static final DescriptionExtractor INSTANCE = new DescriptionExtractor();

  @Override
  public final Object invoke(Object details) {
    // Reads the "description" key of b; the argument must be a SkuDetails.
    return ((SkuDetails) details).b.optString("description");
  }
}
