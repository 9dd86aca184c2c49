package app.billing;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.functions.Function1;

public final class TitleExtractor implements Function1<SkuDetails, String> {
  public static final TitleExtractor INSTANCE = new TitleExtractor();

  @Override
  public final String invoke(SkuDetails details) {
    // Reads the "title" key of the SKU details; the argument must be a SkuDetails.
    return details.getTitle();
  }
}
