/*
 * Loads a Facebook Audience Network banner through MoPub's custom banner hook. loadBanner reads
 * the placement id and an optional size flag from the server extras, builds an AdView that is 250
 * or 50 high, and starts its load with an inner listener. That listener forwards failure, load,
 * click and impression events to the MoPub banner listener saved by loadBanner, so loadBanner has
 * to run before any event can be reported. onInvalidate destroys the view.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mopub.nativeads.QRFacebookNative;

import java.util.Map;

public class QRFacebookBanner extends CustomEventBanner {
    private static final String ADAPTER_NAME = QRFacebookNative.class.getSimpleName();
    private Context mContext;
    private CustomEventBannerListener mBannerListener;
    private FacebookAdapterConfiguration mFacebookAdapterConfiguration = new FacebookAdapterConfiguration();
    private String adUnitId;
    private AdView bannerAd;
    private Boolean isMedium;
    private static final String PLACEMENT_ID_KEY = "placement_id";
    private static final String IS_MEDIUM_KEY = "is_medium";

    @Override
    protected void loadBanner(Context context, CustomEventBannerListener customEventBannerListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        this.mContext = context;
        this.mBannerListener = customEventBannerListener;
        // Without a placement id no view is built and the load fails at once with a configuration
        // error.
        if(serverExtras.containsKey("placement_id")){
            this.adUnitId = serverExtras.get("placement_id");
            // Defaults to the 50-high banner. Boolean.parseBoolean turns any value other than a
            // case-insensitive "true" into false, a null value included.
            this.isMedium=false;
            if(serverExtras.containsKey("is_medium")){
                this.isMedium=Boolean.parseBoolean(serverExtras.get("is_medium"));
            }
            if(this.isMedium){
                this.bannerAd = new AdView(this.mContext, this.adUnitId, AdSize.RECTANGLE_HEIGHT_250);
            }else{
                this.bannerAd = new AdView(this.mContext, this.adUnitId, AdSize.BANNER_HEIGHT_50);
            }
            // The listener rides in the load config, so results arrive later through
            // FacebookBannerAdListener, not from this call.
            this.bannerAd.loadAd(this.bannerAd.buildLoadAdConfig().withAdListener(new FacebookBannerAdListener()).build());
        }else{
            this.mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {
        // bannerAd stays null when loadBanner failed for a missing placement id, so there is
        // nothing to destroy then.
        if(this.bannerAd != null) {
            this.bannerAd.destroy();
        }

    }

    private class FacebookBannerAdListener implements AdListener {
        @Override
        public void onError(Ad ad, AdError adError) {
            Log.d("MoPub", "Facebook banner ad failed to load.");
            // Every Facebook error is reported as NETWORK_NO_FILL, whatever the AdError holds.
            if(mBannerListener != null) {
                mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }

        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d("MoPub", "Facebook banner ad load.");
            // Only the view built by loadBanner is passed on; a load callback for any other Ad
            // object is ignored.
            if(bannerAd != null && bannerAd == ad && mBannerListener != null) {
                mBannerListener.onBannerLoaded(bannerAd);
            }

        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.d("MoPub", "Facebook banner ad clicked.");
            if(mBannerListener != null) {
                mBannerListener.onBannerClicked();
            }

        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d("MoPub", "Facebook banner ad impression.");
            if(mBannerListener != null) {
                mBannerListener.onBannerImpression();
            }

        }
    }
}
