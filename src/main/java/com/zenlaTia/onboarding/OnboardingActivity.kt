/*
 * Runs the first-run onboarding screen after choosing the user's onboarding group from the
 * "onboarding" preferences, saving the resolved group in onSaveInstanceState. If the sales pitch
 * was already shown, or the group is 1, the activity returns RESULT_OK and finishes; otherwise the
 * continue button hands control to OnboardingNextListener with this activity.
 */
package com.zenlaTia.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.onboarding.OnboardingNextListener
import app.qrcode.R
import kotlin.random.Random

class OnboardingActivity : AppCompatActivity() {
    @JvmField var pageIndex         = 0
    @JvmField var onboardingGroup   = 0
    lateinit var mOnboardingTitle   : TextView
    lateinit var mOnboardingImageView1 : ImageView
    lateinit var mOnboardingImageView2 : ImageView
    lateinit var mOnboardingImageView3 : ImageView
    lateinit var mOnboardingButton  : TextView
    lateinit var backgroundView     : View

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Group 2 is split randomly between groups 0 and 1
        onboardingGroup     = getSharedPreferences("onboarding", MODE_PRIVATE).getInt("OnboardingGroup", 0)
        // Random.nextInt(0, 2) returns 0 or 1. The draw is kept across a re-creation (rotation),
        // so a group 2 user stays in the group first drawn.
        if (onboardingGroup == 2) onboardingGroup = savedInstanceState?.getInt("onboardingGroup") ?: Random.nextInt(0, 2)
        // finish() does not stop onCreate, so the code below still runs; with group 1 and the
        // pitch already shown, the second setResult, carrying the group extra, is the one
        // returned.
        if (getSharedPreferences("onboarding", MODE_PRIVATE).getBoolean("HasShowSalesPitch", false)) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
        if (onboardingGroup==1) {
            val intent = Intent()
            intent.putExtra("onboardingGroup", onboardingGroup)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // The !! calls throw if the layout lacks any of these ids.
        mOnboardingTitle    = findViewById<TextView>(R.id.uiOnboardingTitle)!!
        mOnboardingImageView1 = findViewById<ImageView>(R.id.uiOnboardingMainView1)!!
        mOnboardingImageView2 = findViewById<ImageView>(R.id.uiOnboardingMainView2)!!
        mOnboardingImageView3 = findViewById<ImageView>(R.id.uiOnboardingMainView3)!!
        mOnboardingButton   = findViewById<TextView>(R.id.uiOnboardingContinueButton)!!
        backgroundView      = findViewById<View>(R.id.uiOnboardingBackground)!!
        mOnboardingButton.setOnClickListener(OnboardingNextListener(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("onboardingGroup", onboardingGroup)
    }

    // Back press is ignored
    override fun onBackPressed() {}
}
