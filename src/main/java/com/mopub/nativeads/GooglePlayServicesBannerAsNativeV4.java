/*
 * Serves a Google Mobile Ads medium-rectangle banner through MoPub's native ad pipeline.
 * loadNativeAd reads the ad unit id from the "adunit" server extra and either fails at once or
 * creates an AdMobLargeBannerAd and calls its loadAd. That object builds and loads the AdView. On
 * success it stores the ad type and the view itself as extras and hands itself to the native
 * listener. On failure it reports and then destroys the view. The banner therefore travels inside
 * the native ad's extras under the AdType.BANNER key rather than in its text or image fields.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mopub.common.logging.MoPubLog;

import java.util.Map;

public class GooglePlayServicesBannerAsNativeV4  extends CustomEventNative {

    /**
     * Log events carry the nested class's simple name, "AdMobLargeBannerAd".
     */
    private static final String adapterName = AdMobLargeBannerAd.class.getSimpleName();

    @Override
    protected void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        Log.d("GoogleBaN", "loadNativeAd called.");
        String adUnitId = serverExtras.get("adunit");
        // TextUtils.isEmpty covers both a missing key (null) and an empty value. The listener
        // hears NETWORK_NO_FILL before the failure is logged.
        if (TextUtils.isEmpty(adUnitId)) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, adapterName, NativeErrorCode.NETWORK_NO_FILL.getIntCode(), NativeErrorCode.NETWORK_NO_FILL);
            return;
        }
        // Returns at once; the outcome reaches the listener later through the AdView listener set
        // up in loadAd.
        new AdMobLargeBannerAd(context, customEventNativeListener, adUnitId).loadAd();
    }

    static String getAdapterName() {
        return adapterName;
    }

    /**
     * StaticNativeAd whose only content is a live AdView, which it holds from loadAd until
     * destroy.
     */
    static class AdMobLargeBannerAd extends StaticNativeAd {
        private Context context;
        private CustomEventNativeListener listener;
        private String adUnitId;
        private AdView adView;

        AdMobLargeBannerAd(Context context, CustomEventNativeListener listener, String adUnitId) {
            this.context = context;
            this.listener = listener;
            this.adUnitId = adUnitId;
        }

        @Override
        public void destroy() {
            Log.d("GoogleBaN", "destroy called.");
            // Nulling adView after destroying it makes a second destroy call skip the view and run
            // only the superclass cleanup.
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            super.destroy();
        }

        /**
         * Builds a 300x250 medium-rectangle AdView for the given unit id, attaches the listener,
         * then issues the request.
         */
        void loadAd() {
            Log.d("GoogleBaN", "loadAd called.");
            this.adView = new AdView(context);
            this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            this.adView.setAdUnitId(adUnitId);
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.d("GoogleBaN", "onAdClicked called.");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.d("GoogleBaN", "onAdClosed called.");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.d("GoogleBaN", "onAdFailedToLoad called.");
                    // Every load error code maps to UNSPECIFIED. Failure is reported before the
                    // view is destroyed.
                    listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                    destroy();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.d("GoogleBaN", "onAdImpression called.");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Log.d("GoogleBaN", "onAdLeftApplication called.");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d("GoogleBaN", "onAdLoaded called.");
                    // Load, show attempt and show success are all logged at this one point; no
                    // later callback logs showing.
                    MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_SUCCESS, getAdapterName());
                    MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, getAdapterName());
                    MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_SUCCESS, getAdapterName());
                    // Two extras are written. The first is the type marker under
                    // AdType.class.toString(), which is "class com.mopub.nativeads.AdType", with
                    // the value "Banner". The second is the AdView itself under the key "Banner".
                    addExtra(AdType.class.toString(), AdType.BANNER);
                    addExtra(AdType.BANNER, adView);
                    // Extras are set before the hand-over so the listener finds them as soon as it
                    // receives the ad.
                    listener.onNativeAdLoaded(AdMobLargeBannerAd.this);

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.d("GoogleBaN", "onAdOpened called.");
                }


            });
            // A default request with no extra targeting; the load starts here and its result comes
            // through the listener above.
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
        }
    }

}
