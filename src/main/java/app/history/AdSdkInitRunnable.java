/*
 * Runs the ad start-up sequence for the main activity. It hands the activity to AdManager, adjusts
 * the AppLovin settings, clears the data processing options in the Facebook ads settings, selects
 * the "max" mediation provider and starts the SDK with an AdSdkInitListener. When the remote
 * config asks for the default banner, a ShowBannerRunnable is posted.
 */
package app.history;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.facebook.ads.AdSettings;
import com.zenlaTia.MainActivity;
import com.zenlaTia.RemoteConfigResult;

public final class AdSdkInitRunnable implements Runnable {
    public final MainActivity activity;
    public final RemoteConfigResult remoteResult;

    public AdSdkInitRunnable(MainActivity mainActivity, RemoteConfigResult remoteConfigResult) {
        this.activity = mainActivity;
        this.remoteResult = remoteConfigResult;
    }

    @Override
    public final void run() {
        AdManager.INSTANCE.setMainActivity(activity);
        AppLovinSdkSettings settings = AppLovinSdk.getInstance(activity).getSettings();
        // The four format labels are joined into one comma-separated value under the
        // disable_auto_retry_ad_formats key, and this happens before initializeSdk is called
        // below.
        settings.setExtraParameter("disable_auto_retry_ad_formats", MaxAdFormat.BANNER.getLabel() + ", "
                + MaxAdFormat.MREC.getLabel() + " ," + MaxAdFormat.INTERSTITIAL.getLabel() + ", "
                + MaxAdFormat.NATIVE.getLabel());
        AdSettings.setDataProcessingOptions(new String[0]);
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.getInstance(activity).initializeSdk(new AdSdkInitListener(activity));
        // The banner change is posted to the UI thread.
        if (remoteResult.getShowDefaultAdBanner()) {
            activity.runOnUiThread(new ShowBannerRunnable(activity));
        }
    }
}
