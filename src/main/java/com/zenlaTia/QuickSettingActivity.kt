/*
 * Shows the quick settings instructions. The theme is applied before super.onCreate so it is in
 * effect when the layout is inflated. Two text views get the app name formatted into their
 * resource strings, the close button gets its listener, and the screen is reported on each resume.
 */
package com.zenlaTia

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.history.QuickSettingCancelListener
import app.binding.generated.AbstractQuickSettingBinding
import app.qrcode.R
import com.moloco.sdk.f_2

/**
 * Shows the quick settings instructions, filled in with the app's name.
 */
class QuickSettingActivity : AppCompatActivity() {
    private lateinit var binding: AbstractQuickSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_quick_setting)

        binding.qs2.text = String.format(getString(R.string.quick_setting_content2), getString(R.string.app_name))
        binding.qs3.text = String.format(getString(R.string.quick_setting_content3), getString(R.string.app_name))

        binding.cancelImageButton.setOnClickListener(QuickSettingCancelListener(this))
    }
    override fun onResume() {
        super.onResume()

        f_2.logScreen(this, "QuickSettingActivity")
    }
}
