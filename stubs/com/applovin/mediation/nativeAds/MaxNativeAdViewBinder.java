// Stand-in for AppLovin MAX's MaxNativeAdViewBinder: keeps the layout; the stand-in fills no assets into the views.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    public final int layoutResourceId;

    private MaxNativeAdViewBinder(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

    public static class Builder {
        private final int layoutResourceId;

        public Builder(int layoutResourceId) { this.layoutResourceId = layoutResourceId; }

        /**
         * These setters drop their ids, whereas AppLovin MAX's binder keeps each one so the SDK
         * can bind that ad asset into the matching view.
         */
        public Builder setTitleTextViewId(int id) { return this; }
        public Builder setBodyTextViewId(int id) { return this; }
        public Builder setAdvertiserTextViewId(int id) { return this; }
        public Builder setIconImageViewId(int id) { return this; }
        public Builder setMediaContentViewGroupId(int id) { return this; }
        public Builder setCallToActionButtonId(int id) { return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(layoutResourceId); }
    }
}
