// Stand-in for AppLovin MAX's MaxAdFormat: the formats the app names, with their sizes in dp.
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 300, 250);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0, 0);
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE", 0, 0);

    private final String label;
    private final int width, height;

    private MaxAdFormat(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    public String getLabel() { return label; }

    /**
     * A fixed size, ignoring the activity; the SDK sizes an adaptive banner from the screen width.
     */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) { return new AppLovinSdkUtils.Size(width, height); }
}
