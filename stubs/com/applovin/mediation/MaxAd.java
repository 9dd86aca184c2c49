// Stand-in for AppLovin MAX's MaxAd (an ad service is not rebuilt: no network behind it). It also holds the
// stand-in's switch: FILL, set by a test, maps an ad unit id to the revenue of the ad a load of that unit gets; a unit
// not in it fails to load, unless a run gives every unit a revenue with -Dapplovin.revenue=0.01.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class MaxAd {
    public static final Map<String, Double> FILL = new HashMap<>();

    private final String adUnitId;
    private final double revenue;

    private MaxAd(String adUnitId, double revenue) {
        this.adUnitId = adUnitId;
        this.revenue = revenue;
    }

    public double getRevenue() { return revenue; }
    public String getAdUnitId() { return adUnitId; }
    /**
     * Fixed name and empty placement here, while the SDK reports the network that served the ad.
     */
    public String getNetworkName() { return "stand-in"; }
    public String getNetworkPlacement() { return ""; }

    /** Answers a load of adUnitId later on the main thread, as the SDK does: an ad, or a no-fill error. */
    public static void load(String adUnitId, Consumer<MaxAd> loaded, Consumer<MaxError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Double revenue = FILL.get(adUnitId);
            String any = System.getProperty("applovin.revenue");
            if (revenue == null && any != null) revenue = Double.valueOf(any);
            if (revenue != null) loaded.accept(new MaxAd(adUnitId, revenue));
            else failed.accept(new MaxError());
        });
    }
}
