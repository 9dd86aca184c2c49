// Stand-in for AppLovin MAX's MaxAdView (banner / MREC): a blank view; a load is answered by MaxAd.load (the switch).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        this(adUnitId, MaxAdFormat.BANNER, activity);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setExtraParameter(String key, String value) { }

    public void loadAd() {
        MaxAd.load(adUnitId, ad -> { if (listener != null) listener.onAdLoaded(ad); },
                error -> { if (listener != null) listener.onAdLoadFailed(adUnitId, error); });
    }

    /**
     * Nothing refreshes here, unlike the SDK's banner, so only loadAd() brings a new ad.
     */
    public void startAutoRefresh() { }

    public void stopAutoRefresh() { }

    public void destroy() { listener = null; }
}
