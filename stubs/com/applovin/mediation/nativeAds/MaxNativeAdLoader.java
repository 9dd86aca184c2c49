// Stand-in for AppLovin MAX's MaxNativeAdLoader: a load is answered by MaxAd.load (the switch) and hands back the
// given view, left blank.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void loadAd(MaxNativeAdView view) {
        MaxAd.load(adUnitId, ad -> { if (listener != null) listener.onNativeAdLoaded(view, ad); },
                error -> { if (listener != null) listener.onNativeAdLoadFailed(adUnitId, error); });
    }

    /**
     * Frees nothing here, unlike the SDK, which releases the native ad.
     */
    public void destroy(MaxAd ad) { }

    public void destroy() { listener = null; }
}
