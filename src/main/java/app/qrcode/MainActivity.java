/*
 * Hosts the three tabs (scan, generator, history) in a TabHost and manages the ads shown around
 * them. onCreate builds the interstitial manager and decides whether the bottom banner is enabled.
 * It then starts the MoPub SDK, whose listener loads the interstitial and the banner, logs usage
 * events, asks for the camera and builds the tabs. Static fields hold the root view and the
 * activity, so static helpers such as showAd, hideAd, setBottomMargin and requestStoragePermission
 * depend on onCreate having run. Back presses and resumes may show an interstitial, gated by
 * adAllowed, a remote-configured frequency and a countdown kept in GlobalApplication.
 */
package app.qrcode;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.qrcode.generator.GeneratorActivity;
import app.qrcode.history.HistoryActivity;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdSize;
import com.synelix.commonlib.CommonLibHelper;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

import java.util.Calendar;

import org.json.JSONException;

public class MainActivity extends TabActivity implements TabHost.OnTabChangeListener
{
	public static String TAG = "MainActivity";
	
	public static boolean cameraGranted;
	/**
	 * Set after a camera denial for which no rationale would be shown; while it is true, onStart
	 * asks for the camera again on every start.
	 */
	public static boolean permissionDeniedForever;
    public static boolean cameraRequested;
    public static Dialog instructionOverlay;
	
    public static AdManager adManager;
    
    /**
     * Tracks whether the shared banner is attached to rl_main, so showAd and hideAd each add or
     * remove it at most once.
     */
    static boolean adShown = false;
    
    public static View historyTab, scanTab;
    
    /**
     * Cleared in onCreate and at the end of every onResume, so a page-change interstitial is only
     * considered on a resume where it was set to true in between.
     */
    public static boolean resumedOnce = false;

    /**
     * rootLayout and activity point at the latest MainActivity and its root view, assigned in
     * onCreate; the static helpers below rely on them.
     */
    private static View rootLayout;
    /**
     * Gates the back-press interstitial: true after create and pause, false right after a
     * page-change interstitial is shown on resume.
     */
    private static boolean adAllowed;
    private static Activity activity;
    
    public static AdSize bannerAdSize;
    
	private boolean flashOn;
	private static TabHost tabHost;
	private TabWidget tabWidget;
	public View generatorTab;
	
	BroadcastReceiver finishReceiver;
	
	/**
	 * Only the CommonLibHelper callbacks in onResume set this, so each resume repeats the check
	 * until one of them has reported back.
	 */
	private boolean iaaChecked = false;
	
	public static void showAd()
	{
		if ( ! GlobalApplication.bannerAdEnabled)
		{
			return;
		}

		if (!adShown)
		{
			// The height is bannerAdHeight, which onCreate sets to 50dp in pixels. The same value
			// is used as the content's bottom margin, so the banner fills exactly the space left
			// free.
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, GlobalApplication.bannerAdHeight);
			rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			
			// A view can have only one parent, and the banner object lives in GlobalApplication
			// across activity instances, so it is detached from any earlier parent first.
			if (GlobalApplication.bannerAdView.getParent() != null)
			{
				((ViewGroup)GlobalApplication.bannerAdView.getParent()).removeView(GlobalApplication.bannerAdView);
			}
			
			((RelativeLayout)rootLayout.findViewById(R.id.rl_main)).addView(GlobalApplication.bannerAdView, rlp);
			adShown = true;
		}
	}
	
	public static void hideAd() {
		if (!GlobalApplication.bannerAdEnabled) {
			return;
		}

		if (adShown)
		{
			((RelativeLayout)rootLayout.findViewById(R.id.rl_main)).removeView(GlobalApplication.bannerAdView);
			adShown = false;
		}
		
	}
	
	/**
	 * Uses the static activity, so it needs onCreate to have run; request code 12 sends the answer
	 * to HistoryActivity.onStoragePermissionResult.
	 */
	public static void requestStoragePermission() {
		
		String[] permissions = {
    			Manifest.permission.WRITE_EXTERNAL_STORAGE,
    	};
		
		ActivityCompat.requestPermissions(activity, permissions, 12);
		
	}
	
    private boolean shouldShowInterstitial() {
	    int type = GlobalApplication.nativeBackShowTimeType;
	    // 50: ask every second time, 0: never
	    if (type == 50) {
	        int clicks = RemoteConfig.getInstance().getInt("changeBackAskTime", 1);
	        RemoteConfig.getInstance().putInt("changeBackAskTime", clicks + 1);
            // With the stored counter starting at 1, presses read 1, 2, 3, 4 and return false,
            // true, false, true, so the ad is offered on every even press; the counter is written
            // back before the check.
            return (clicks % 2 != 1);   // show on every second back press
        } else {
	        // Any type other than 50 or 0 allows the interstitial on every back press.
	        return (type != 0);
        }
    }

    /**
     * Shared countdown that returns true once per nativeChangeShowTimeMax calls: with a max of 3
     * and the count at 3, the calls leave 2 and 1 (false), then 0 returns true and the count is
     * reset to 3.
     */
    private boolean tickAdCounter() {
        GlobalApplication.nativeChangeShowTimeCount--;
        if (GlobalApplication.nativeChangeShowTimeCount <= 0) {
            GlobalApplication.nativeChangeShowTimeCount = GlobalApplication.nativeChangeShowTimeMax;
            return true;
        }

        return false;
    }

    /**
     * Adds the tabs in a fixed order: scan at index 0, generator at 1 and history at 2.
     * onDismissed relies on history being index 2, and the menu code relies on the tags search and
     * history.
     */
    private void setupTabs()
    {
		this.tabWidget = findViewById(android.R.id.tabs);		
		TypedValue tv = new TypedValue();
		// Pushes the tab strip down by the theme's action bar height so it sits below the bar;
		// without that attribute the XML margin stays.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			int actionbarSize = TypedValue.complexToDimensionPixelSize(
					tv.data, getResources().getDisplayMetrics());
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabWidget.getLayoutParams();
			layoutParams.topMargin = actionbarSize;
			tabWidget.setLayoutParams(layoutParams);
		}
		
		tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);
		tabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_MIDDLE);
		tabHost.getTabWidget().setDividerDrawable(R.color.contents_text);
		
		TabHost.TabSpec searchTab;
		Intent searchIntent = new Intent().setClass(this, CaptureActivity.class);
		scanTab = LayoutInflater.from(this).inflate(R.layout.tab_widget, null);
		((TextView) scanTab.findViewById(R.id.text)).setText(getResources().getString(R.string.scan));
		searchTab = tabHost.newTabSpec("search").setIndicator(scanTab).setContent(searchIntent);
		tabHost.addTab(searchTab);
		
		TabHost.TabSpec generatorTab;
		Intent generatorIntent = new Intent().setClass(this, GeneratorActivity.class);
		this.generatorTab = LayoutInflater.from(this).inflate(R.layout.tab_widget, null);
    	((TextView) this.generatorTab.findViewById(R.id.text)).setText(getResources().getString(R.string.generator_tab));		
		generatorTab = tabHost.newTabSpec("generator").setIndicator(this.generatorTab).setContent(generatorIntent);
		tabHost.addTab(generatorTab);
        
		TabHost.TabSpec historyTab;
        Intent historyIntent = new Intent().setClass(this, HistoryActivity.class);
		MainActivity.historyTab = LayoutInflater.from(this).inflate(R.layout.tab_widget, null);
    	((TextView) MainActivity.historyTab.findViewById(R.id.text)).setText(getResources().getString(R.string.history_title));		
		historyTab = tabHost.newTabSpec("history").setIndicator(MainActivity.historyTab).setContent(historyIntent);
		tabHost.addTab(historyTab);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
		{ 
		    View v = tabHost.getTabWidget().getChildAt(i); 
		    // Each indicator is set to 50dp rounded to whole pixels: at density 2.625 this is
		    // 131.25 + 0.5, truncated to 131 px.
		    v.getLayoutParams().height = (int) (50 * dm.density + .5); 
		}
		
		tabHost.setCurrentTab(0);
    }
	
    private AdSize createBannerAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner API takes dp, so pixels are divided by density: 1080 px at density
        // 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        // get the current orientation anchored adaptive banner ad size corresponding to the given
        // width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    
    /**
     * Runs when the SDK finishes starting and loads both interstitial managers and, if enabled,
     * the banner. bannerLoadStarted lives in GlobalApplication, so a later instance does not start
     * the banner load again while it stays true.
     */
    private SdkInitializationListener createSdkListener() {
    	
    	return new SdkInitializationListener() {

             /* MoPub SDK initialized. */
             @Override
             public void onInitializationFinished() {

				 GlobalApplication.interstitialManager.load();

                 // MoPub SDK initialized successfully. You can now make ad requests!
                 adManager.load();
                 if (GlobalApplication.bannerAdEnabled) {
	                 if (!GlobalApplication.bannerLoadStarted) {
		                 GlobalApplication.bannerLoadStarted = true;

		                 bannerAdSize = createBannerAdSize();

		                 GlobalApplication.bannerAdView.loadAd();
	                 }
                 }
             }
         };
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.main, null);
	    setContentView(view);
	    
	    rootLayout = view;
	    activity = this;
		
		// The alternate key takes priority over the special group, which takes priority over the
		// default ad unit.
		if (GlobalApplication.useAltAppKey) {
			adManager = new AdManager(this, "YOUR_INTERSTITIAL_AD_UNIT_ID_ALT");
		} else {
			if ( GlobalApplication.inSpecialGroup) {
				adManager = new AdManager(this, "YOUR_INTERSTITIAL_AD_UNIT_ID_GROUP");
			} else {
				adManager = new AdManager(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
			}
		}
		
		// adManager must exist before the SDK listener runs, because it calls
		// adManager.load(). onDismissed puts the banner back except on the history tab.
		adManager.setListener(new InterstitialBase.AdListener() {
			
			@Override
			public void onPaused() {
				GlobalApplication.adsPaused = true;
			}
			
			@Override
			public void onClicked() {}
			
			@Override
			public void onDismissed() {
				// The banner is not brought back when the ad closes over the history tab.
				if (tabHost.getCurrentTab() != 2) {
					showAd();
				}
			}
			
			@Override
			public void onShown() {}
			
			@Override
			public void onFailed(boolean retry) {}

			@Override
			public void onLoaded() {}
		});
		
        ((GlobalApplication) getApplication()).initBanners(this);
		
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        // Milliseconds since the stored first run. On a first run the key is missing and defaults
        // to now, so since is about 0 and only the install-date test below can enable the banner.
        Long since = System.currentTimeMillis() - prefs.getLong("installTime", System.currentTimeMillis());
        Calendar cal = java.util.Calendar.getInstance();
        cal.set(2016, Calendar.DECEMBER, 15);
        
        if (GlobalApplication.bannerAdView != null) {
	        // Enabled for installs before the fixed cutoff, or once the user has scanned and more
	        // than a day (86,400,000 ms) has passed. getInstallTime returns 0 on failure, which
	        // counts as before the cutoff.
	        if (getInstallTime() < cal.getTimeInMillis() || (prefs.getBoolean("alreadyScanned", false) && since > 1000 * 60 * 60 * 24)) {
		        // At density 3 this is 150 + 0.5, stored as 150 px.
		        GlobalApplication.bannerAdHeight = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
		        GlobalApplication.bannerAdEnabled = true;
	        }
        }
        
        // The margin is applied whether or not the banner was enabled above, using bannerAdHeight
        // as it stands.
        setBottomMargin(GlobalApplication.bannerAdHeight);
        
	    SdkConfiguration config = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build();

		MoPub.initializeSdk(this, config, createSdkListener());
		
		resumedOnce = false;
		// Each new instance starts with back-press ads allowed and no page-change interstitial
		// pending.
		adAllowed = true;

        // Each onCreate adds one to runCount, starting from 0 when it is absent.
        int runCount = prefs.getInt("runCount", 0) + 1;
        prefs.edit().putInt("runCount", runCount).apply();

        // Analytics errors are swallowed so they cannot stop the activity from starting.
        try {
            Answers.getInstance().logCustom(new CustomEvent("DAU")
                    .putCustomAttribute("country", CommonLibHelper.getCountry(this)));
        } catch (Exception ignore) { }

        try {
            JsonEventLogger.logEvent(this, "DAU");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // installTime is written only on the first onCreate and then feeds the one-day test on
        // later launches.
        if (prefs.getLong("installTime", -1) == -1) {
            // new user
			long currentTimestamp = System.currentTimeMillis();

			prefs.edit().putLong("installTime", currentTimestamp).apply();

            try {
                Answers.getInstance().logCustom(new CustomEvent("New User")
                        .putCustomAttribute("country", CommonLibHelper.getCountry(this)));
            } catch (Exception ignore) { }

            try {
                JsonEventLogger.logEvent(this, "New-User");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The flag defaults to true and is turned off before logging, so later launches skip this
        // event while the false value stays stored.
        if (RemoteConfig.getInstance().getBoolean("QR-New-Version-v0.128.3", true)) {
			RemoteConfig.getInstance().putBoolean("QR-New-Version-v0.128.3", false);
			try {
				JsonEventLogger.logEvent(this, "QR-New-Version-v0.128.3");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
        
        // An app_end broadcast finishes this activity. RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering it, and onDestroy unregisters it.
        finishReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
        	
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("app_end");
        registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        
		flashOn = false;
		cameraGranted = false;
        permissionDeniedForever = false;
        cameraRequested = false;
        
    	// The request can go out before the tabs exist; the result handler opens the camera view
    	// only if the scan tab is current by then.
    	if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
    		cameraGranted = true;
    	} else {
    		requestCameraPermission();
    	}
		
		// setup tabs
		setupTabs();
		
		CommonLibHelper.init(this, true, true, null);

		// Only stores the id; onResume, which follows onCreate, consumes it.
		handleIaaIntent();
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	unregisterReceiver(finishReceiver);
    	adManager.destroy();
    	AdBanner bm = GlobalApplication.bannerAdView;
    	// bannerAdView can be null, as onCreate also checks.
    	if (bm != null) {
    		bm.destroy();
    	}
    }
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// The two ifs nest without braces, so shouldShowInterstitial, which advances the
    		// remote counter, only runs while adAllowed is true.
    		if (adAllowed)
    		if (shouldShowInterstitial())
    		{
	            if (adManager.ready)
	            {
	            	Log.d("mopub Mopub ad","ready");

                    // The banner is detached before the full-screen ad, and onDismissed reattaches
                    // it.
                    hideAd();

	            	adManager.showOnBack(this);
	            	adManager.load();
	            	// Returning true keeps the platform from handling this as an ordinary back
	            	// press; the next ad is requested at once.
	            	return true;
	            } 
	            else 
	            {
	            	Log.d("mopub Mopub ad","not ready");
	            	return super.onKeyDown(keyCode, event);
	            }
    		}
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	Intent intent = new Intent();
        switch (item.getItemId()) {
        case R.id.menu_light:
        	// The torch is only toggled on the scan tab, through its CaptureActivity. flashOn
        	// flips only when toggleFlash succeeds, so the icon stays in step.
        	if (getLocalActivityManager().getCurrentId().equals("search"))
        	{
        		CaptureActivity activity = (CaptureActivity) getLocalActivityManager().getActivity("search");
	        	if (activity.toggleFlash()) {
	        		if (!flashOn) {
	        			item.setIcon(R.drawable.ic_flash_on);
	        		} else {
	        			item.setIcon(R.drawable.ic_flash_off);
	        		}
	        		flashOn = !flashOn;
	        	} else {
	        		AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(getResources().getString(R.string.no_flashlight));
					builder.setCancelable(true);
					builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						    dialog.dismiss();
						}
					});
		    		builder.show().show();
	        	}
        	}
            break;
        case R.id.menu_image:
            intent.setClass(this, PictureActivity.class);
            startActivity(intent);
            break;
        // Clearing is forwarded only when the history tab is current.
        case R.id.menu_clear_all_history_text:
            if (getLocalActivityManager().getCurrentId().equals("history"))
            {
                HistoryActivity ha = (HistoryActivity) getLocalActivityManager().getActivity("history");
                ha.clearAllHistory();
            }
            break;
        case R.id.menu_faq:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.faq));

			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.dialog_faq, null);
			builder.setView(view);
			builder.setCancelable(true);
			builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				    dialog.dismiss();
				}
			});
			builder.show();

            AnalyticsHelper.logEvent("FAQ_click");
            try {
                JsonEventLogger.logEvent(this, "FAQ_click");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        default:
            break;
        }
        // Every item, unknown ones included, is reported as handled.
        return true;
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
		adManager.pause();
		hideAd();
		adAllowed = true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Rebuilt on each prepare: the capture menu on scan, the history menu on history, and
    	// empty on generator. onTabChanged invalidates the menu so this runs after every switch.
    	menu.clear();
    	android.view.MenuInflater inflater = getMenuInflater();
    	if (getLocalActivityManager().getCurrentId().equals("search"))
    	{
    		inflater.inflate(R.menu.capture, menu);
    	}
    	else if (getLocalActivityManager().getCurrentId().equals("history"))
    	{
    		inflater.inflate(R.menu.history, menu);
    	}
    	return super.onPrepareOptionsMenu(menu);
    }
    
    public void requestCameraPermission() {

    	String[] permissions = {
    			Manifest.permission.CAMERA,
    	};
    	
		ActivityCompat.requestPermissions(this, permissions, 2);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults ) {
    	// Codes other than 2 (camera) and 12 (storage) go to the superclass.
    	if (requestCode != 2 && requestCode != 12) {
    		Log.d(TAG, "Got unexpected permission result: " + requestCode);
    	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    	    return;
    	}
		if (requestCode == 2) {
			// An empty result array counts as not granted and leaves permissionDeniedForever
			// unchanged.
			if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
					// camera denied
					permissionDeniedForever = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
				}
			} else {
				cameraGranted = true;
				// The camera view is opened only if the scan tab is current; otherwise
				// cameraGranted alone records the grant.
				if (getLocalActivityManager().getCurrentId().equals("search"))
				{
					((CaptureActivity) getLocalActivityManager().getActivity("search")).showCameraView();
				}
			}
		} else if (requestCode == 12) {
			HistoryActivity.onStoragePermissionResult();
		}
		
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	
		// A pending init is cleared and the activity finished; finish only schedules the close, so
		// the rest of onResume still runs.
		if (((GlobalApplication) getApplication()).initPending) {
			((GlobalApplication) getApplication()).initPending = false;
			finish();
		}
    	
		showAd();
		
    	// Considered only when the remote flag is on and resumedOnce was set since the last
    	// resume; the countdown picks which of those resumes shows the ad.
    	if (resumedOnce && GlobalApplication.nativeInChangePage)
    	{
            if (tickAdCounter()) {
                if (adManager.ready) {
                    Log.d("mopub Mopub ad", "ready");

                    // Blocks a back-press interstitial right after this one until the next pause.
                    adAllowed = false;
                    hideAd();
                    adManager.showOnPageChange(this);
                    adManager.load();
                }
            } else {
                // If the countdown fires but no ad is ready, adAllowed keeps its previous value.
                adAllowed = true;
            }
    	}

        resumedOnce = false;
        
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (!iaaChecked) {
	        // -1 means no stored id. A stored id is shown once and reset to -1, so later resumes
	        // fall back to checkIaa.
	        int iaaId = prefs.getInt("iaaId", -1);
	        if (iaaId != -1) {
	
	        	CommonLibHelper.showIaa(this, iaaId, new CommonLibHelper.Callback() {
	    			
	    			@Override
	    			public void onResult(String url, String postInfo) {
	        			CommonLibHelper.handleIaaResult(MainActivity.this, null, false);
	        			iaaChecked = true;
	    			}
	    		});
	        	
	            prefs.edit().putInt("iaaId", -1).apply();
	        } else {
				CommonLibHelper.checkIaa(this, false, null, new CommonLibHelper.Callback() {
	
	    			@Override
	    			public void onResult(String url, String postInfo) {
	        			CommonLibHelper.handleIaaResult(MainActivity.this, null, false);
	        			iaaChecked = true;
	    			}
	    		});
	        }
        }
   }

    /**
     * Stores the iaaId passed in the launch intent so that onResume can handle it.
     */
    private void handleIaaIntent() {
		if (getIntent().hasExtra("iaaId")) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

			try {
				// The extra is read as a String and parsed; a non-numeric value is dropped and
				// nothing is stored.
				int iaaId = Integer.parseInt(getIntent().getExtras().getString("iaaId"));
				prefs.edit().putInt("iaaId", iaaId).apply();
			} catch (NumberFormatException e) {
				// ignore
			}
		}


	}
    
	@Override
    public void onStart()
    {
    	super.onStart();
    	
        FlurryAgent.onStartSession(this);

		CommonLibHelper.onStart(this, null);

		if (permissionDeniedForever) {
			requestCameraPermission();
		}
    }
    
    @Override
    public void onStop()
    {
    	super.onStop();
    	
        FlurryAgent.onEndSession(this);

		CommonLibHelper.onStop(this);
    }

	@Override
	public void onTabChanged(String tabId) {
		// Makes onPrepareOptionsMenu rebuild the menu for the new tab, hides the keyboard, and
		// resets flashOn so the icon logic starts over.
		invalidateOptionsMenu();
		
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null)
            inputManager.hideSoftInputFromWindow(MainActivity.tabHost.getApplicationWindowToken(), 0);

		flashOn = false;
		
	}
	
	/**
	 * Replaces the content area's layout params with full-size ones plus a bottom margin, which
	 * leaves room for the banner; any rules or margins from XML are dropped.
	 */
	public static void setBottomMargin(int margin) {
		
		if (rootLayout == null) {
			return;
		}
		
		RelativeLayout layout = rootLayout.findViewById(R.id.rl_main_2);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams ( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rlp.setMargins(0, 0, 0, margin);
		
		layout.setLayoutParams(rlp);
	}
	
	public long getInstallTime() {
	    try {
	        // On any exception this returns 0, which onCreate treats as an install before its
	        // cutoff.
	        return getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
	    } catch (Exception e) { return 0; }
	}
	
}
