/*
 * Sets up the FAQ and tips screen. It applies the app theme, inflates the layout through data
 * binding, fills in the title and wires the close button, then reports the screen on every resume.
 */
package com.zenlaTia

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.history.FaqTipsCancelListener
import app.binding.generated.AbstractFaqBinding
import app.qrcode.R
import com.moloco.sdk.f_2

/**
 * Shows the FAQ and tips screen.
 */
class FaqTipsActivity : AppCompatActivity() {
    private lateinit var binding: AbstractFaqBinding

    /**
     * The title is built by joining two string resources around a slash, which is what this lint
     * suppression covers.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq_tips)

        binding.titleTv.text = getString(R.string.faq) + " / " + getString(R.string.tips)

        binding.cancelImageButton.setOnClickListener(FaqTipsCancelListener(this))
    }

    override fun onResume() {
        super.onResume()

        f_2.logScreen(this, "FaqTipsActivity")
    }
}
