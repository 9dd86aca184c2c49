/*
 * Runs an in-app browser: onCreate inflates the layout, turns on JavaScript, DOM storage and pinch
 * zoom without on-screen buttons, attaches the helper listeners and loads the "url" extra. While
 * AdManager is active, the activity registers itself there and moves the shared banner into its
 * own bannerBar; onDestroy undoes this and may show the next ad. Long-pressing a link offers a
 * copy menu, and back steps through page history before leaving.
 */
package com.zenlaTia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.history.AdManager
import app.history.BrowserChromeClient
import app.history.BrowserDownloadListener
import app.history.BrowserWebViewClient
import app.history.CloseButtonListener
import app.history.MoreOptionsListener
import app.history.WebViewCloseListener
import app.binding.generated.WebViewLayoutBinding
import app.qrcode.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.moloco.sdk.f_2

class WebViewActivity : AppCompatActivity() {
    /**
     * Stays uninitialized when inflation fails in onCreate, which is why onBackPressed and
     * onDestroy check isInitialized first.
     */
    lateinit var binding        : WebViewLayoutBinding
    /**
     * Set once the banner has been moved here, so showInlineBanner makes the move at most once per
     * activity.
     */
    var bannerShown = false

    // Moves the shared banner ad into this screen once enough time has passed since the first launch
    fun showInlineBanner() {
        // A missing FirstOpenTime gives -1, which makes elapsed larger than the current time and
        // so passes the delay check.
        val elapsed = System.currentTimeMillis() - getSharedPreferences("sharePref", MODE_PRIVATE).getLong("FirstOpenTime", -1)
        // The delay is stored in seconds: the default 3600 becomes 3,600,000 ms, so a first open
        // 30 minutes ago (1,800,000 ms) returns here.
        if (elapsed <= getSharedPreferences("sharePref", MODE_PRIVATE).getLong("WebViewBannerShowAfter", 3600) * 1000) return
        if (!AdManager.hasBannerAd() || bannerShown) return
        bannerShown = true
        AdManager.mainActivity?.let { it.binding.bannerBar.removeAllViews() }
        binding.bannerBar.visibility=View.VISIBLE
        AdManager.showBanner()
        AdManager.topLayout.let { layout ->
            (layout.parent as? ViewGroup)?.removeAllViews()
            binding.bannerBar.addView(layout)
        }
    }

    // Open link in System Browser
    fun openInBrowser(uri: String) {
        try {
            f_2.logEvent(this, "open_in_browser")
            // Failures such as no app handling the URI are caught and reported with the URL as a
            // breadcrumb instead of crashing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: Exception) {
            f_2.breadcrumb("Open in browser url: $uri")
            f_2.report(e)
        }
    }

    override fun onBackPressed() {
        if (::binding.isInitialized && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // extra holds the data of the last long-pressed element, which onCreateContextMenu also
        // required before inflating the copy menu.
        val url = binding.webView.hitTestResult.extra

        if (url != null && item.itemId == R.id.copy_link) {
            f_2.breadcrumb("Copy data = $url")
            f_2.copyToClipboard(url, this)
            return true
        }

        return super.onContextItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so it applies to the views inflated below.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        } catch (e: Exception) {
            // WebView may be missing or being updated
            AlertDialog.Builder(this)
                .setMessage(R.string.webview_updating_error_message)
                .setCancelable(true)
                .setPositiveButton(
                    android.R.string.ok,
                    WebViewCloseListener(this)
                )
                .show()
            return
        }

        // Needed so a long press calls onCreateContextMenu.
        registerForContextMenu(binding.webView)

        binding.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
        }
        binding.webView.setDownloadListener(BrowserDownloadListener(this))

        binding.webView.webViewClient =  BrowserWebViewClient(this)
        binding.webView.webChromeClient = BrowserChromeClient(this)
        binding.closeButton.setOnClickListener(CloseButtonListener(this))
        binding.moreOptionsButton.setOnClickListener(MoreOptionsListener(this))
        // Inside run, this is AdManager, hence this@WebViewActivity; the flags and reference set
        // here are cleared again in onDestroy.
        AdManager.run {
            if (active) {
                webViewShowing = true
                webViewActivity = this@WebViewActivity
                showInlineBanner()
                pendingMedium=false
            }
        }
        val url = intent.getStringExtra("url")
        // Without a url the page stays blank and the problem is only reported.
        if (url != null) binding.webView.loadUrl(url)
        else f_2.report(Exception("Url should not be null"))
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val url = binding.webView.hitTestResult.extra
        val type = binding.webView.hitTestResult.type

        // The copy menu is offered only for a hit with an extra, and only when its type is neither
        // UNKNOWN_TYPE nor EDIT_TEXT_TYPE.
        if (url != null && type != WebView.HitTestResult.UNKNOWN_TYPE && type != WebView.HitTestResult.EDIT_TEXT_TYPE) {
            menuInflater.inflate(R.menu.webview_activity_long_click_menu, menu)
        }
    }

    override fun onDestroy() {
        // bannerBar is emptied before showBanner is called, so topLayout no longer sits in this
        // screen; pendingMedium returns to true after onCreate cleared it.
        AdManager.cancelCountdown()
        if (::binding.isInitialized) binding.bannerBar.removeAllViews()
        AdManager.webViewShowing=false
        AdManager.webViewActivity=null
        AdManager.showBanner()
        AdManager.pendingMedium=true
        if (AdManager.hasAnyAd()) {
            AdManager.showNextAd()
            FirebaseAnalytics.getInstance(this).logEvent("Show_Interstitial_In_WebViewClose", Bundle())
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Any running AdManager countdown is cancelled whenever this screen leaves the foreground.
        AdManager.cancelCountdown()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AdManager.showBanner()
        f_2.logScreen(this,"WebViewActivity")
    }
}
