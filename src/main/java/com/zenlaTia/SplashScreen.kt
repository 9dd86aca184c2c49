/*
 * Shows the splash layout, then at once starts MainActivity and finishes, so the splash screen is
 * not left on the back stack.
 */
package com.zenlaTia

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.qrcode.R

class SplashScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        val intent = Intent(this, com.zenlaTia.MainActivity::class.java)
        startActivity(intent)
        finish()
    }
}
