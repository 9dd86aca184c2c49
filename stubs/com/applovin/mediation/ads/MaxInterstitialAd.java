// Stand-in for AppLovin MAX's MaxInterstitialAd: a load is answered by MaxAd.load (the switch); showAd shows nothing
// and reports the ad displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void loadAd() {
        MaxAd.load(adUnitId, loaded -> { ad = loaded; if (listener != null) listener.onAdLoaded(loaded); },
                error -> { if (listener != null) listener.onAdLoadFailed(adUnitId, error); });
    }

    public boolean isReady() { return ad != null; }

    public void showAd() {
        MaxAd shown = ad;
        if (shown == null || listener == null) return;
        ad = null;
        // Both callbacks fire at once inside showAd, while the SDK reports hidden only when the ad
        // is closed.
        listener.onAdDisplayed(shown);
        listener.onAdHidden(shown);
    }

    public void destroy() { ad = null; listener = null; }
}
