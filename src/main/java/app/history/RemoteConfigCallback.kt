/*
 * Handles the remote config request through OkHttp's Callback. On a response, the body is parsed
 * into RemoteConfigResult, falling back to defaults when parsing fails. The result then decides
 * splash ad versus hidden banner, the subscription tab and whether the subscription popup shows.
 * Its fields are then copied into several SharedPreferences files. Finally the user is routed
 * either to onboarding or to the start fragment, and StartupRunnable is posted after 500 ms. UI
 * work is handed to the main thread through runOnUiThread, a main-looper Handler and
 * LiveData.postValue. On failure, only SearchUrl is cleared, and some network exceptions are
 * passed to f_2.report.
 */
package app.history

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.moloco.sdk.f_2
import com.zenlaTia.MainActivity
import com.zenlaTia.RemoteConfigResult
import com.zenlaTia.onboarding.OnboardingActivity
import com.superwall.sdk.Superwall
import com.superwall.sdk.paywall.presentation.register
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

internal class RemoteConfigCallback(private val activity: MainActivity) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // Any exception here yields a default RemoteConfigResult, so the rest of the method always
        // has a value to work with. Such exceptions include a null body from the !! assertion, a
        // read error or malformed JSON.
        val remoteResult: RemoteConfigResult = try {
            val body: ResponseBody = response.body!!
            // string() reads the whole body into memory and closes it, so the body cannot be read
            // again afterwards.
            val bodyStr: String = body.string()
            Gson().fromJson(bodyStr, RemoteConfigResult::class.java)
        } catch (exception: Exception) {
            f_2.report(exception)
            RemoteConfigResult()
        }
        // A splash ad is shown only when showAd is true and the user is not subscribed. Both other
        // cases hide the banner instead.
        if (remoteResult.showAd) {
            if (!activity.getSharedPreferences("subSharedPref", 0).getBoolean("isSubscribed", false)
            ) {
                activity.runOnUiThread(ShowSplashAdRunnable(activity, remoteResult))
            } else {
                activity.runOnUiThread(HideBannerRunnable(activity))
            }
        } else {
            activity.runOnUiThread(HideBannerRunnable(activity))
        }
        // A missing subGroupValue counts as 0.99. For example, a stored value of 0.25 with a
        // percent of 0.3 puts the user in the group, while an unset value with the same percent
        // does not.
        val inPopupGroup =
            activity.getSharedPreferences("subSharedPref", Context.MODE_PRIVATE)
                .getFloat(
                    "subGroupValue",
                    0.99f
                ) < remoteResult.showSubscriptionPopupPercent
        val shouldShowForMoreTab = activity.getSharedPreferences("subSharedPref", Context.MODE_PRIVATE)
            .getFloat(
                "subGroupValue",
                0.99f
            ) < remoteResult.showSubscriptionInMoreTabPercent
        // When lastSubShowTime was never written, it reads as 0, so the elapsed time is the whole
        // epoch time. That passes any practical interval; for example, a 3-day interval is only
        // 259200000 ms.
        val notSubDayInterval =
            System.currentTimeMillis() - activity.getSharedPreferences("subSharedPref", Context.MODE_PRIVATE)
                .getLong("lastSubShowTime", 0) >
                    remoteResult.showSubscriptionPopupDaysInterval * DateUtils.DAY_IN_MILLIS

        val camPermission = ContextCompat.checkSelfPermission(
            activity.applicationContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        // The LiveData gets the raw group result. The persisted shouldShowSubTab flag is
        // additionally false for subscribed users.
        activity.mSubscriptionRepository.showSubTab.postValue(shouldShowForMoreTab)
        activity.getSharedPreferences("subSharedPref", Context.MODE_PRIVATE).edit().putBoolean(
            "shouldShowSubTab",
            shouldShowForMoreTab && !activity.getSharedPreferences("subSharedPref", 0)
                .getBoolean("isSubscribed", false)
        ).apply()

        //条件允许，显示靓仔
        if (!activity.getSharedPreferences("subSharedPref", 0).getBoolean("isSubscribed", false)
            && notSubDayInterval && inPopupGroup && camPermission
        ) {
            // The popup needs all four conditions: not subscribed, interval elapsed, inside the
            // popup group and camera permission granted. lastSubShowTime is not updated anywhere
            // in this method.
            f_2.logEvent(activity, "qr_show_subscription_all")
            Superwall.instance.register("campaign_sales_pitch_0301") {
            }
        }

        // Each field uses its own edit().apply(). apply updates the in-memory preferences at once
        // and writes to disk in the background, so later reads in this method already see these
        // values.
        activity.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit().putString(
            "SearchUrl",
            remoteResult.searchEngineUrl
        ).apply()
        activity.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit().putString(
            "QRGeneratorUrl",
            remoteResult.qrGeneratorUrl
        ).apply()
        activity.getSharedPreferences("resultNativePreference", Context.MODE_PRIVATE).edit().putString(
            "resultNativeAdPackage",
            remoteResult.resultPageAdPackage
        ).apply()
        activity.getSharedPreferences("resultNativePreference", Context.MODE_PRIVATE).edit().putString(
            "resultNativeAdPicUrl",
            remoteResult.resultPageAdPicUrl
        ).apply()
        activity.getSharedPreferences("resultNativePreference", Context.MODE_PRIVATE).edit().putBoolean(
            "resultNativeAdShouldShow",
            remoteResult.resultPageAdShouldShow
        ).apply()
        activity.getSharedPreferences("resultNativePreference", Context.MODE_PRIVATE).edit().putInt(
            "resultNativeAdVersion",
            remoteResult.resultPageAdVersion
        ).apply()
        activity.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit().putLong(
            "WebViewBannerShowAfter",
            remoteResult.webViewBannerShowAfter
        ).apply()
        activity.getSharedPreferences("adRelated", Context.MODE_PRIVATE).edit().putBoolean(
            "reviewMode",
            remoteResult.rm
        ).apply()
        activity.getSharedPreferences("adRelated", Context.MODE_PRIVATE).edit().putBoolean(
            "ShowSplashBanner",
            remoteResult.showSplashBanner
        ).apply()
        activity.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putInt(
            "SalesPitchGroup",
            remoteResult.salesPitchGroup
        ).apply()
        activity.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean(
            "ShowSalesPitchForOld",
            remoteResult.showSalesPitchForOld
        ).apply()
        activity.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putInt(
            "OnboardingGroup",
            remoteResult.onboardingGroup
        ).apply()
        activity.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putLong(
            "OnboardingIntervalTime",
            remoteResult.onboardingIntervalTime
        ).apply()
        activity.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putInt(
            "OnboardingIntervalCount",
            remoteResult.onboardingIntervalCount
        ).apply()
        // Any exception in this block is swallowed. For example, an interrupt during the sleep
        // skips the navigation and the StartupRunnable post.
        try {
            var hasGoTo = false
            // Written out, the inner condition is "FirstOpenTime unset, or (ShowSalesPitchForOld
            // and isOnboardingDue())". ShowSalesPitchForOld is the value just stored from this
            // response.
            if (!activity.getSharedPreferences("subSharedPref", 0).getBoolean("isSubscribed", false)
            ) {
                // New users, and old users due for the sales pitch, go to onboarding
                if (!(activity.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
                        .getLong(
                            "FirstOpenTime", -1
                        ) != -1L &&
                            !(activity.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
                                .getBoolean(
                                    "ShowSalesPitchForOld", false
                                ) &&
                                    activity.isOnboardingDue())
                            )
                ) {
                    // Users who already have a FirstOpenTime are marked with onboardingUserType 1.
                    // A new user gets the current time stamped instead, so on a later run that
                    // user counts as an existing user.
                    if (activity.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
                            .getLong("FirstOpenTime", -1) != -1L
                    ) {
                        activity.onboardingUserType = 1
                    } else {
                        val firstOpenTime = System.currentTimeMillis()
                        activity.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit().putLong(
                            "FirstOpenTime",
                            firstOpenTime
                        ).apply()
                    }
                    val intent = Intent().setClass(activity, OnboardingActivity::class.java)
                    // Holds this thread for 2 s before onboarding opens on the main thread; the
                    // StartupRunnable below is posted only after that.
                    Thread.sleep(2000)
                    activity.runOnUiThread { activity.onboardingLauncher.launch(intent, null) }
                    // This flag stops the start-fragment switch when onboarding has already been
                    // launched.
                    hasGoTo = true
                }
            }
            // The start tab is switched on the main thread.
            if (!hasGoTo) activity.runOnUiThread {
                // When a switch is not allowed yet, only pendingFragmentSwitch is set and the
                // fragment is left unchanged. getStartFragment() is called separately for each
                // use.
                if (!activity.canSwitchFragment()) {
                    activity.pendingFragmentSwitch = true
                } else {
                    activity.setCurrentFragment(activity.getStartFragment())
                    activity.currentFragment =
                        activity.getStartFragment()
                }
            }
            // The post happens on both paths, 500 ms after this point. On the onboarding path,
            // that is after the 2 s sleep.
            Handler(Looper.getMainLooper()).postDelayed(
                StartupRunnable(
                    activity
                ), 500
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Putting null removes the key. All other stored config values keep what an earlier successful
     * response wrote.
     */
    override fun onFailure(call: Call, e: IOException) {
        activity.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit().putString("SearchUrl", null).apply()
        //处理一下网络异常
        when (e) {
            is UnknownHostException,
            is ConnectException,
            is SocketTimeoutException,
            is CertPathValidatorException,
            is SSLHandshakeException,
            is CertificateException,
            is SSLPeerUnverifiedException,
            is SocketException -> {
                // NoRouteToHostException is a subclass of SocketException, so it matches the
                // branch above and is excluded here. Exceptions outside the listed types are
                // ignored.
                if (e !is NoRouteToHostException) {
                    //发生本地网络异常，站外打点
                    f_2.report(e)
                }
            }
            //其他异常，可能是其他问题或我们自己的代码有问题
            else -> {
            }
        }
    }
}
