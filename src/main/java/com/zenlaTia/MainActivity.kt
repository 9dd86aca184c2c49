package com.zenlaTia

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.generated.AbstractMainBinding
import app.history.MoreFragment
import app.history.NavigationItemListener
import app.history.ThemeRunnable
import app.qrcode.R
import app.subscription.SubscriptionFragment

/**
 * The hub: the tabs of the bottom navigation swap their fragment in flFragment, above the banner bar.
 */
class MainActivity : AppCompatActivity() {
    lateinit var binding: AbstractMainBinding

    @JvmField
    val subscriptionFragmentDelegate: Lazy<SubscriptionFragment> = lazy { SubscriptionFragment() }

    @JvmField
    val moreFragmentDelegate: Lazy<MoreFragment> = lazy { MoreFragment() }

    // Remote config and onboarding (RemoteConfigCallback)
    val mSubscriptionRepository by lazy { (application as QRApplication).appContainer.billingRepository }
    var onboardingUserType = 0
    @JvmField
    var pendingFragmentSwitch = false
    @JvmField
    var currentFragment: Fragment? = null

    // An old user is due for the sales pitch once the config's interval (ms) has passed since the first open.
    fun isOnboardingDue() = System.currentTimeMillis() - getSharedPreferences("sharePref", 0).getLong("FirstOpenTime", -1) >
            getSharedPreferences("onboarding", 0).getLong("OnboardingIntervalTime", 0)

    // A fragment commit after the state is saved would throw; the switch waits instead.
    fun canSwitchFragment() = !supportFragmentManager.isStateSaved

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.bottomNavigation.setOnItemSelectedListener(NavigationItemListener(this))
        binding.contentLayout.post(ThemeRunnable(this))
    }

    fun setCurrentFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.flFragment, fragment).commit()
    }

    companion object {
        const val CLASS_INIT = 0
    }
}
