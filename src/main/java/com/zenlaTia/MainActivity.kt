/*
 * Hosts the tab fragments in flFragment under a bottom navigation whose selections go to
 * NavigationItemListener. On a fresh start, onCreate shows the scan tab and posts a ThemeRunnable.
 * It then requests the remote config URL named in the manifest meta-data over OkHttp, with
 * Ipv4DnsResolver as its DNS, and hands the answer to RemoteConfigCallback. Tab fragments are
 * created lazily once and reused.
 */
package com.zenlaTia

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.generated.AbstractMainBinding
import app.history.AdManager
import app.history.CameraErrorHandler
import app.history.CameraFragment
import app.history.HistoryFragment
import app.history.Ipv4DnsResolver
import app.history.MoreFragment
import app.history.NavigationItemListener
import app.history.RemoteConfigCallback
import app.history.ThemeRunnable
import app.qrcode.R
import app.subscription.SubscriptionFragment
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The hub: the tabs of the bottom navigation swap their fragment in flFragment, above the banner bar.
 */
class MainActivity : AppCompatActivity() {
    lateinit var binding: AbstractMainBinding

    /**
     * Created on first get and then reused, so switching back to this tab keeps one fragment
     * instance.
     */
    @JvmField
    val subscriptionFragmentDelegate: Lazy<SubscriptionFragment> = lazy { SubscriptionFragment() }

    @JvmField
    val moreFragmentDelegate: Lazy<MoreFragment> = lazy { MoreFragment() }

    // The scan tab, also the start tab
    val cameraFragment by lazy { CameraFragment() }

    // The history tab (also refreshed by DetailFragment's title edit)
    val historyFragment by lazy { HistoryFragment() }

    // Remote config and onboarding (RemoteConfigCallback)
    val mSubscriptionRepository by lazy { (application as QRApplication).appContainer.billingRepository }
    var onboardingUserType = 0
    @JvmField
    var pendingFragmentSwitch = false
    @JvmField
    var currentFragment: Fragment? = null
    /**
     * Registered as a property so it exists before the activity starts, as
     * registerForActivityResult requires; whatever the result, the scan tab is shown.
     */
    val onboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setCurrentFragment(getStartFragment())
        currentFragment = getStartFragment()
    }

    // An old user is due for the sales pitch once the config's interval (ms) has passed since the first open.
    fun isOnboardingDue() = System.currentTimeMillis() - getSharedPreferences("sharePref", MODE_PRIVATE).getLong("FirstOpenTime", -1) >
            /**
             * A missing FirstOpenTime counts as -1 and a missing interval as 0. With the first
             * open at 1,000 ms, an interval of 60,000 and now at 50,000, the gap is 49,000, so it
             * is not yet due.
             */
            getSharedPreferences("onboarding", MODE_PRIVATE).getLong("OnboardingIntervalTime", 0)

    // A fragment commit after the state is saved would throw; the switch waits instead.
    fun canSwitchFragment() = !supportFragmentManager.isStateSaved

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.bottomNavigation.setOnItemSelectedListener(NavigationItemListener(this))
        // The new handler receives the previous default handler and this activity.
        Thread.setDefaultUncaughtExceptionHandler(CameraErrorHandler(Thread.getDefaultUncaughtExceptionHandler(), this))
        // On recreation the fragment manager restores the shown fragment, so the replace is
        // skipped.
        if (savedInstanceState == null) setCurrentFragment(getStartFragment())
        binding.contentLayout.post(ThemeRunnable(this))
        // Throws when the manifest has no remoteConfigUrl entry.
        val configUrl = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getString("remoteConfigUrl")!!
        // Builds a new client for this call; enqueue runs the request off the main thread and
        // gives the answer to RemoteConfigCallback.
        OkHttpClient.Builder().dns(Ipv4DnsResolver()).build()
            .newCall(Request.Builder().url(configUrl).build()).enqueue(RemoteConfigCallback(this))
    }

    fun getStartFragment(): Fragment = cameraFragment

    // CameraFragment.onResume(false): the scan tab has no header; the layout has no header view.
    fun updateUi(showHeader: Boolean) {}

    // Removes the fragments added under these tags (DetailFragment.onDestroyView)
    fun clearByTags(tags: List<String>) {
        // Tags with no fragment are skipped, and each found fragment is removed in its own
        // transaction.
        tags.mapNotNull { supportFragmentManager.findFragmentByTag(it) }
            .forEach { supportFragmentManager.beginTransaction().remove(it).commit() }
    }

    override fun onDestroy() {
        AdManager.destroy()
        super.onDestroy()
    }

    fun setCurrentFragment(fragment: Fragment) {
        // commit runs the transaction later on the main thread, and replace drops whatever
        // fragment flFragment held.
        supportFragmentManager.beginTransaction().replace(R.id.flFragment, fragment).commit()
    }

    // HistoryFragment.onResume: the same header switch as CameraFragment's updateUi
    fun applyHeaderVisibility(showHeader: Boolean) = updateUi(showHeader)
}
