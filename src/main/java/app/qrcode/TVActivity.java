/*
 * Shows a WebView placed below the action bar plus an extra margin, and loads a dispatcher page
 * whose query carries a random group number and the device country code. A custom WebViewClient
 * keeps web links inside the view, hands other URL schemes to installed apps, and shows a progress
 * bar while a page loads. The activity forwards its pause and resume to the WebView.
 */
package app.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.synelix.commonlib.CommonLibHelper;

import java.net.URISyntaxException;
import java.util.Random;

public class TVActivity extends Activity {

    WebView webView;
    ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_page);

        webView = findViewById(R.id.tv_wv);
        progressBar = findViewById(R.id.bar);

        TypedValue typedValue = new TypedValue();
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // The margin is applied only when the theme defines an action bar height; otherwise the
        // WebView keeps the parameters from the layout file.
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The top margin is the action bar height plus 50 dp converted to pixels and rounded:
            // at density 2.0, 50 * 2.0 + 0.5 = 100.5, which the cast makes 100 px.
            params.topMargin = actionBarHeight + (int)(50.0f * metrics.density + 0.5);
            webView.setLayoutParams(params);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.d("webview overload", url);

                // Any URL starting with "http", including https, is loaded again in this same
                // WebView instead of leaving the app.
                if (url.startsWith("http")) {
                    webView.loadUrl(url);
                } else {
                    // Other schemes are first offered as a plain view intent to any installed app
                    // that can handle them.
                    Uri uri = Uri.parse(url);
                    final PackageManager packageManager = getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW)
                            .setData(uri);

                    if (intent.resolveActivity(packageManager) != null){
                        startActivity(intent);
                    } else if (url.startsWith("intent:")) {
                        Intent intentGetApp;
                        try {
                            intentGetApp = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            // Adding the browsable category and clearing the explicit component
                            // and selector limit the launch to activities that accept links from a
                            // browser.
                            intentGetApp.addCategory(Intent.CATEGORY_BROWSABLE);
                            intentGetApp.setComponent(null);
                            intentGetApp.setSelector(null);
                            if (intentGetApp.resolveActivity(getPackageManager()) != null) {
                                startActivity(intentGetApp);
                            } else {
                                // When no app handles it, the fallback URL given by the page is
                                // loaded in the WebView; without one, the store listing for the
                                // intent's package is opened if something can show it.
                                String fallbackUrl = intentGetApp.getStringExtra("browser_fallback_url");
                                if (fallbackUrl != null) {
                                    TVActivity.this.webView.loadUrl(fallbackUrl);
                                } else {
                                    // No fallback url
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW)
                                            .setData(Uri.parse("market://details?id=" + intentGetApp.getPackage()));
                                    if (marketIntent.resolveActivity(packageManager) != null) {
                                        startActivity(marketIntent);
                                    }
                                }
                            }
                        } catch (URISyntaxException ex) {
                            // Invalid intent uri => do nothing.
                        }
                    }

                }

                // Every branch returns true, so the WebView never loads the URL itself, and a
                // scheme nothing can handle is silently dropped.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar stays visible from page start until the page finishes or a load error is
                // reported.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This setting exists only from API 21, hence the version check; it blocks plain http
            // resources inside https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        Random random = new Random();
        // nextInt(2) returns 0 or 1, so group is 1 or 2.
        int group = random.nextInt(2)+1; // 1 ~ 2

        String country = CommonLibHelper.getCountryCode(this);

        webView.loadUrl("https://static.example/campaign/Android/labs/QRAndroid/TV/dispatcher.html?group="+group+"&country="+country);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the WebView suspend and restart its processing along
        // with the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
