/*
 * Serves a Facebook Audience Network 250-high rectangle banner through MoPub's native ad pipeline.
 * loadNativeAd takes the "adunit" server extra and fails at once if it is empty; otherwise it
 * creates a FacebookLargeBannerAd and starts its load. On load, the ad stores its type and the
 * AdView in its extras and passes itself to the native listener. On error it reports UNSPECIFIED
 * and destroys the view.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mopub.common.logging.MoPubLog;

import java.util.Map;

public class QRFacebookBannerAsNativeV4 extends CustomEventNative {

    /**
     * Log events carry the nested class's simple name, "FacebookLargeBannerAd".
     */
    private static final String adapterName = FacebookLargeBannerAd.class.getSimpleName();

    @Override
    protected void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        Log.d("FacebookBaN", "loadNativeAd called.");
        String adUnitId = serverExtras.get("adunit");
        // A missing or empty unit id fails as no fill without any view being built.
        if (TextUtils.isEmpty(adUnitId)) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, adapterName, NativeErrorCode.NETWORK_NO_FILL.getIntCode(),NativeErrorCode.NETWORK_NO_FILL);
            return;
        }
        new FacebookLargeBannerAd(context, customEventNativeListener, adUnitId).loadAd();
    }

    static String getAdapterName() {
        return adapterName;
    }

    /**
     * Holds its AdView from loadAd until destroy; the view is what consumers read back from the
     * extras.
     */
    static class FacebookLargeBannerAd extends StaticNativeAd {
        private Context context;
        private CustomEventNativeListener listener;
        private String adUnitId;
        private AdView adView;

        FacebookLargeBannerAd(Context context, CustomEventNativeListener listener, String adUnitId) {
            this.context = context;
            this.listener = listener;
            this.adUnitId = adUnitId;
        }

        @Override
        public void destroy() {
            Log.d("FacebookBaN", "destroy called.");
            // Nulling adView makes repeated destroy calls skip the view, and it also makes
            // onAdLoaded drop any late callback.
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            super.destroy();
        }

        void loadAd() {
            Log.d("FacebookBaN", "loadAd called.");
            // The "adunit" value is used as the Facebook placement id, and the size is fixed at
            // 250 high.
            this.adView = new AdView(context,adUnitId,AdSize.RECTANGLE_HEIGHT_250);
            AdListener adListener = new AdListener(){
                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("FacebookBaN", "onAdClicked called.");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("FacebookBaN", "onLoggingImpression called.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("FacebookBaN", "onError called.");
                    // Failure is reported before destroy nulls adView, and every AdError maps to
                    // UNSPECIFIED.
                    if (listener != null) {
                        listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                    }
                    destroy();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("FacebookBaN", "onAdLoaded called.");
                    // Identity check: only the Ad built in loadAd is accepted, and after destroy
                    // adView is null, so a late success is dropped.
                    if (adView != null && adView == ad && listener != null) {
                        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_SUCCESS, getAdapterName());
                        MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, getAdapterName());
                        MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_SUCCESS, getAdapterName());
                        // The type marker goes under "class com.mopub.nativeads.AdType" with value
                        // "Banner", and the view itself goes under "Banner".
                        addExtra(AdType.class.toString(), AdType.BANNER);
                        addExtra(AdType.BANNER, adView);
                        listener.onNativeAdLoaded(FacebookLargeBannerAd.this);
                    }
                }
            };
            // The listener is attached through the load config; success or error comes back
            // through adListener.
            this.adView.loadAd(this.adView.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }
}
