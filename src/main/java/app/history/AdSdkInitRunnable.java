package app.history;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.facebook.ads.AdSettings;
import com.zenlaTia.MainActivity;
import com.zenlaTia.RemoteConfigResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Sets up the ad SDKs for the main activity and shows the default banner when remote config asks
 * for it.
 */
public final class AdSdkInitRunnable implements Runnable {
    public final MainActivity activity;
    public final Ref.ObjectRef post;

    public AdSdkInitRunnable(MainActivity mainActivity, Ref.ObjectRef postRef) {
        this.activity = mainActivity;
        this.post = postRef;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        Ref.ObjectRef postRef = this.post;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(postRef, "$post");
        AdManager adManager = AdManager.INSTANCE;
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        // The activity is stored on AdManager before SDK initialization starts.
        adManager.setMainActivity(mainActivity);
        AppLovinSdkSettings settings = AppLovinSdk.getInstance(mainActivity).getSettings();
        // Comma-separated labels of the banner, MREC, interstitial and native formats, passed as
        // the formats with auto retry disabled.
        StringBuilder sb = new StringBuilder();
        sb.append(MaxAdFormat.BANNER.getLabel());
        sb.append(", ");
        sb.append(MaxAdFormat.MREC.getLabel());
        sb.append(" ,");
        sb.append(MaxAdFormat.INTERSTITIAL.getLabel());
        sb.append(", ");
        sb.append(MaxAdFormat.NATIVE.getLabel());
        settings.setExtraParameter("disable_auto_retry_ad_formats", sb.toString());
        // An empty array sets no data processing options.
        AdSettings.setDataProcessingOptions(new String[0]);
        AppLovinSdk.getInstance(mainActivity).setMediationProvider("max");
        // Initialization completes asynchronously and reports to AdSdkInitListener.
        AppLovinSdk.getInstance(mainActivity).initializeSdk(new AdSdkInitListener(mainActivity));
        // postRef.element must hold a RemoteConfigResult, or this throws. The banner change is
        // posted to the UI thread.
        if (((RemoteConfigResult) postRef.element).getShowDefaultAdBanner()) {
            mainActivity.runOnUiThread(new ShowBannerRunnable(mainActivity));
        }
    }
}
