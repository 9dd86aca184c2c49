package app.billing;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.functions.Function1;

public final class DescriptionExtractor implements Function1<SkuDetails, String> {
  public static final DescriptionExtractor INSTANCE = new DescriptionExtractor();

  @Override
  public final String invoke(SkuDetails details) {
    // Reads the "description" key of the SKU details; the argument must be a SkuDetails.
    return details.getDescription();
  }
}
