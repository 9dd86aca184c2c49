// Stand-in for AppLovin MAX's MaxNativeAdView: the binder's layout, inflated and left blank.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        View.inflate(context, binder.layoutResourceId, this);
    }
}
