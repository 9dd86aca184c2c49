package app.billing;

import com.android.billingclient.api.SkuDetails;

import n.e0.b.l_2;

public final class TitleExtractor implements l_2 {
  public static final TitleExtractor INSTANCE = new TitleExtractor();

  @Override
  public final Object invoke(Object details) {
    // Reads the "title" key of b; the argument must be a SkuDetails.
    return ((SkuDetails) details).b.optString("title");
  }
}
