/*
 * Shows a web page inside a WebView with JavaScript enabled and records visited pages in the
 * history. onCreate reads the "url", "text" and "origin" extras, installs a WebViewClient and
 * loads the URL. The client shows the progress bar while a page loads, saves the page title with
 * the text to history, and sends links that do not start with "http" to other activities. The
 * loadFailed flag is shared between the error and finish callbacks. The options menu opens the
 * current url in another app, reloads, or moves back and forward, and onResume/onPause move the
 * shared banner ad view into and out of this layout.
 */
package app.qrcode.ResultActivities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.qrcode.GlobalApplication;
import app.qrcode.R;
import app.qrcode.history.HistoryManager;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;

import java.net.URISyntaxException;

public class WebviewActivity extends AppCompatActivity {

	WebView webView;

	/**
	 * Starts as the "url" extra and is replaced each time shouldOverrideUrlLoading follows a link
	 * starting with "http"; menu_intent opens this value.
	 */
	String url;
	String text;
	String origin;
	ProgressBar progressBar;
	HistoryManager history;
	/**
	 * Set only in onReceivedError and reset only in onCreate, so after one recorded error every
	 * later page in this activity is kept out of history by onPageFinished.
	 */
	boolean loadFailed;

	@Override
	public AssetManager getAssets() {
		return getResources().getAssets();
	}

	/**
	 * Sets a bottom margin equal to the banner height, so the page ends above the banner that
	 * onResume pins to the bottom of rl_web.
	 */
	private void setupWebLayout() {
		RelativeLayout rlWeb = findViewById(R.id.rl_web_2);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
		);
		params.setMargins(0, 0, 0, GlobalApplication.bannerAdHeight);
		rlWeb.setLayoutParams(params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the layout cannot be inflated, the caller gets RESULT_OK with data "webview_updating"
		// and the activity ends before any view lookups that would fail.
		try {
			setContentView(R.layout.web);
		} catch (Exception ce) {
			Intent intent = new Intent();
			intent.setData(Uri.parse("webview_updating"));
			WebviewActivity.this.setResult(Activity.RESULT_OK, intent);
			finish();
			return;
		}

		setupWebLayout();

		webView = findViewById(R.id.webview);
		progressBar = findViewById(R.id.bar);

		// The extras must be present and hold "url", because getExtras() is used without a null
		// check; "text" and "origin" stay null when absent.
		final Bundle bundle = getIntent().getExtras();
		final String done = getString(R.string.done);
		url = bundle.getString("url");
		text = null;
		if (bundle.containsKey("text")) {
			text = bundle.getString("text");
		}
		origin = null;
		if (bundle.containsKey("origin")) {
			origin = bundle.getString("origin");
		}

		history = new HistoryManager(this);

		// 로드 실패 여부
		loadFailed = false;

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)	{

				// On an error the spinner is hidden, and history is still written here when the
				// page has a title and was not opened from result_activity.
				progressBar.setVisibility(View.GONE);

				// 페이지 로드도 못한 경우에는 타이틀을 받아올수 없음
				if ( view.getTitle() == null) return;

				// result_activity에서 호출한 경우는 기록 저장하지 않음.
				if (origin != null && origin.equals("result_activity")) return;

				// 로드 실패했음을 기록
				loadFailed = true;

				// With title "News" and text "abc", fullText is "News (abc)", and text stays the
				// key passed to addHistory.
				String title = view.getTitle();
				final String fullText = title + " (" + text + ")";
				if (!title.equals("")) {
					history.addHistory(text, fullText);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				// Writes to history only when no error has been seen since onCreate and the title
				// is not empty.
				progressBar.setVisibility(View.GONE);

				// 페이지 로드도 못한 경우에는 타이틀을 받아올수 없음
				if ( view == null || view.getTitle() == null) return;

				// result_activity에서 호출한 경우는 기록 저장하지 않음.
				if (origin != null && origin.equals("result_activity"))	return;

				String title = view.getTitle();
				final String fullText = title + " (" + text + ")";

				// 로드 실패한 경우는 이력에 저장하지 않음.
				if (!loadFailed && !title.equals("")) {
					history.addHistory(text, fullText);
				}
			}

			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// "http" covers both http and https; these load in this WebView and update url, so
				// the menu opens the page the user reached.
				if (url.startsWith("http")) {
					view.loadUrl(url);
					WebviewActivity.this.url = url;
					return true;
				}

				// Activity 로 처리할 수 있는 것은 처리한다.
				Uri uri = Uri.parse(url);
				PackageManager packageManager = getPackageManager();
				Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
				// Any other scheme that an installed app handles, such as tel: or mailto:, goes to
				// that app.
				if (intent.resolveActivity(packageManager) != null) {
					startActivity(intent);
					return true;
				}

				if(url.startsWith("intent:")) {
					try {
						// The component and selector are cleared so the parsed intent can resolve
						// only through browsable intent filters, not a named component.
						intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						intent.setSelector(null);

						//--- 인텐트를 사용할 수 있는 액티비티가 있는 지 여부 확인
						if (intent.resolveActivity(getPackageManager()) == null) {
							//--- 만일 사용할 수 있는 액티비티가 없다면 ...
							String fallbackUrl = intent.getStringExtra("browser_fallback_url");
							// With no handler, the page's browser_fallback_url loads here if it
							// has one; otherwise the store page for the intent's package opens, if
							// the store can be resolved.
							if (fallbackUrl != null) {
								// 브라우져 URL 이 있다면, 웹뷰에서 로드
								webView.loadUrl(fallbackUrl);
								return true;
							}

							//--- 마켓으로 연결
							intent = new Intent(Intent.ACTION_VIEW).setData(
									Uri.parse("market://details?id=" + intent.getPackage())
							);
							if (intent.resolveActivity(packageManager) != null) {
								startActivity(intent);
							}
							return true;
						}
						//--- 에러가 있더라도 그냥 처리 : 왜냐하면, 사용가능한 Activity가 있기 때문
						try {
							startActivity(intent);
						} catch (Exception exception) {
							// 여기서 발생하는 Exception은 특별히 처리할 것은 없음.
						}
						return true;
					} catch (URISyntaxException mUrlSE) {
						// 여기서의 exception은 처리할 필요가 없음.
						return true;
					}
				}

				// Returning true for every remaining case means the WebView never tries to load
				// these schemes itself.
				return true;
			}

		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);

		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home: {
			finish();
			break;
		}
		case R.id.menu_intent:
			if (!url.startsWith("https://") && !url.startsWith("http://")) {
				url = "http://" + url;
			}
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// When no app can open the url, the exception and the url are reported to
				// Crashlytics and the screen stays as it is.
				Crashlytics.setString("url", url);
				Crashlytics.logException(e);
			}
			break;
		case R.id.menu_reload:
			// Reloads the URL the WebView is showing now, which can differ from the url field.
			webView.loadUrl(webView.getUrl());
			break;
		case R.id.menu_last:
			webView.goBack();
			break;
		case R.id.menu_next:
			webView.goForward();
			break;
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and inflated again each time it is prepared, so its items are not
		// added twice.
		menu.clear();
		getMenuInflater().inflate(R.menu.web, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {

		super.onResume();
		webView.onResume();

		// When the application's initPending flag is set, it is cleared once and this screen
		// closes.
		if (((GlobalApplication) getApplication()).initPending) {
			((GlobalApplication) getApplication()).initPending = false;
			finish();
		}

		if (GlobalApplication.bannerAdEnabled) {

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					GlobalApplication.bannerAdHeight
			);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

			// bannerAdView is one static view shared between screens, and a view can have only one
			// parent, so it is detached from its previous parent before it is added here.
			if (GlobalApplication.bannerAdView.getParent() != null) {
				((ViewGroup) GlobalApplication.bannerAdView.getParent()).removeView(GlobalApplication.bannerAdView);
			}

			RelativeLayout rlWeb = findViewById(R.id.rl_web);
			rlWeb.addView(GlobalApplication.bannerAdView, params);
		}
	}

	@Override
	public void onPause() {

		// The banner is removed on pause so that the next screen can attach it.
		if (GlobalApplication.bannerAdEnabled) {
			RelativeLayout rlWeb = findViewById(R.id.rl_web);
			rlWeb.removeView(GlobalApplication.bannerAdView);
		}

		super.onPause();
		webView.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The Flurry session opens in onStart and closes in onStop.
		FlurryAgent.onStartSession(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
