/*
 * The application class: it sets up the remote config store and the country code at startup and
 * keeps ad and screen state in static fields shared by the older screens. initBanners creates the
 * banner view and the interstitial once.
 */
package app.qrcode;

import android.app.Activity;
import android.view.View;

import com.synelix.commonlib.CommonLibHelper;
import com.zenlaTia.QRApplication;

/**
 * The older screens' application state, on the one application the manifest names: a QRApplication, so
 * the casts of both versions hold.
 */
public class GlobalApplication extends QRApplication {
    /** The shared banner: whether it is enabled, its height in px, its view. */
    public static boolean bannerAdEnabled;
    public static int bannerAdHeight;
    public static AdBanner bannerAdView;
    /** Set once the banner's load has been started. */
    public static boolean bannerLoadStarted;
    public static AdManager interstitialManager;
    public static boolean useAltAppKey, inSpecialGroup;
    public static int nativeBackShowTimeType, nativeChangeShowTimeCount, nativeChangeShowTimeMax;
    public static boolean nativeInChangePage, adsPaused;
    public static NativeAd nativeAd;
    public static boolean nativeAdOnHome, instructionShowing, resultScreenOpen;
    public static String countryCode;

    public boolean initPending, showNativeAdOnResult, finishResultScreen;

    @Override
    public void onCreate() {
        // The parent's setup runs first; RemoteConfig.instance exists from here on for every
        // screen.
        super.onCreate();
        RemoteConfig.instance = new RemoteConfig(getSharedPreferences("remote_config", MODE_PRIVATE));
        countryCode = CommonLibHelper.getCountryCode(this);
    }

    /** Makes the shared banner and the interstitial once; MainActivity decides whether the banner shows. */
    public void initBanners(Activity activity) {
        // The banner and the interstitial are made together, so a later call with another activity
        // keeps the first activity's views.
        if (bannerAdView == null) {
            bannerAdView = new AdBanner(activity);
            interstitialManager = new AdManager(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        }
    }

    /** A native ad's slot: its view until reset. */
    public static class NativeAd {
        /**
         * Package-private and filled from this package; null until then and again after reset().
         */
        View view;

        public View getView() {
            return view;
        }

        public void reset() {
            view = null;
        }
    }
}
