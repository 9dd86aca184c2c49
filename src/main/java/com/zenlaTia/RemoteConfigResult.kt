/*
 * Holds remote configuration read through Gson, and @Keep preserves the field names that Gson
 * reads by reflection. Properties without @SerializedName map to JSON keys equal to their own
 * names. Any key missing from the JSON leaves the default set here.
 */
package com.zenlaTia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RemoteConfigResult {
    var showAd = true
    var showSplashBanner = false

    var showDefaultAdBanner = true

    @SerializedName("result_page_ad_package")
    var resultPageAdPackage = ""

    @SerializedName("result_page_ad_version")
    var resultPageAdVersion = 0

    @SerializedName("result_page_ad_should_show")
    var resultPageAdShouldShow = false

    @SerializedName("result_page_ad_pic_url")
    var resultPageAdPicUrl = ""

    @SerializedName("web_view_banner_show_after")
    var webViewBannerShowAfter = 7200L

    var rm = false
    var salesPitchGroup = 0
    var onboardingGroup = 0
    var showSalesPitchForOld = false
    var showSubscriptionPopupDaysInterval = 7
    var showSubscriptionPopupPercent = 0f
    var showSubscriptionInMoreTabPercent = 0f
    var onboardingIntervalCount = 0
    var onboardingIntervalTime : Long = 0

    /**
     * Unlike the other fields, these two default to null, so callers must handle a missing value.
     */
    var qrGeneratorUrl : String? = null
    var searchEngineUrl: String? = null
}
