package com.zenlaTia

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.generated.AbstractMainBinding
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
