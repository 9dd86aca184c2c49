/*
 * Shows one scanned code result: onCreate reads the result type index and content from the
 * launching intent's extras, fills the title, content and hint views, and wires the copy, action
 * and save-to-file buttons, plus an optional five-star rating prompt with a feedback form in a
 * WebView. Ad placement is shared with the application object through static state: onCreate
 * either shows the native ad via showNativeAd, which forbids the banner, or allows the banner.
 * After that, onResume calls attachAdView and onPause calls detachAdView, moving the single shared
 * banner view in and out of this screen and changing the bottom margin to match. Saving needs
 * storage permission first; when it is missing, the permission result handler finishes the write.
 * The screen also records its open state globally and logs FAQ and rating events for analytics.
 */
package app.qrcode.ResultActivities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.qrcode.AnalyticsHelper;
import app.qrcode.GlobalApplication;
import app.qrcode.JsonEventLogger;
import app.qrcode.MainActivity;
import app.qrcode.R;

import com.flurry.android.FlurryAgent;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

public class ResultActivity extends AppCompatActivity {
    public static String TAG = "ResultActivity";
    /**
     * Sentinel that initFeedbackUrl stores when the device language has no form; onCreate compares
     * against it to decide whether the rating prompt can appear.
     */
    private static final String FEEDBACK_URL_INVALID_LANGUAGE = "invalidLanguage";
    /**
     * Static so that the static detachAdView, setBottomMargin and showNativeAd can reach the
     * containers; onCreate reassigns them, so they point at the views of the most recently created
     * instance.
     */
    private static RelativeLayout nativeContainer, resultContainer, bottomContainer;
    /**
     * adAttached tracks whether the shared banner is currently a child of resultContainer, which
     * prevents a double add or remove; adAllowed is false once the native ad is shown, so neither
     * attach nor detach touches the banner.
     */
    private static boolean adAttached, adAllowed;
    /**
     * Set true only by showNativeAd and reset to false at the start of each onCreate.
     */
    public static boolean nativeAdShown;
    private WebView feedbackWebView;
    private String feedbackUrl;
    /**
     * Indexed by the "result" extra: 0 link, 1 barcode, 2 text, 3 phone, matching the branches in
     * the action button handler. Any index outside 0–3 makes the array lookups in onCreate throw.
     */
    private int[] titleIds = {R.string.link, R.string.barcode, R.string.text, R.string.phone};
    /**
     * Parallel to titleIds; barcode and text share the search label, so index 2 gives the text
     * title with the search action.
     */
    private int[] actionIds = {R.string.link_open, R.string.google_search, R.string.google_search, R.string.phone_call};
    String resultTitle, resultContent, actionLabel;
    int resultTypeIndex;
    Button actionButton, copyButton, csvButton;
    /**
     * True while the feedback WebView is visible after a low rating; the up button then hides the
     * form instead of finishing.
     */
    private boolean feedbackShown = false;

    /**
     * Set margin of the parent bottom container so the ad will not block the content
     *
     * @param bottomMargin Margin size
     */
    private static void setBottomMargin(int bottomMargin) {
        // Replaces the container's layout params with new match-parent ones, so only the bottom
        // margin varies, either the banner height or 0; bottomContainer must already have been
        // found by onCreate.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        bottomContainer.setLayoutParams(layoutParams);
    }

    private void attachAdView() {
        // Runs only when banners are enabled globally, no native ad took this screen, and the
        // banner is not already here; setting adAttached first makes repeat onResume calls no-ops.
        if (GlobalApplication.bannerAdEnabled && adAllowed && !adAttached) {
            adAttached = true;

            // Sized to the app-wide banner height and pinned bottom-center inside resultContainer.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, GlobalApplication.bannerAdHeight);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            // The banner is one shared view instance, and a view can have only one parent, so it
            // is removed from whichever screen held it before; otherwise addView would throw
            // IllegalStateException.
            if (GlobalApplication.bannerAdView.getParent() != null) {
                ViewGroup parent = (ViewGroup) GlobalApplication.bannerAdView.getParent();
                parent.removeView(GlobalApplication.bannerAdView);
            }
            resultContainer.addView(GlobalApplication.bannerAdView, rlp);

            // set margin
            setBottomMargin(GlobalApplication.bannerAdHeight);
        }
    }

    /**
     * write the scanned result to a text file in the download directory
     */

    private boolean writeCsv() {
        // Builds three lines: the scanned-result heading, then the type label, a tab and
        // resultTitle, then the content label, a tab and resultContent.
        String resultToSave = "";
        resultToSave += getString(R.string.scanned_result);
        resultToSave += "\n" + getString(R.string.type);
        resultToSave += "\t" + resultTitle;
        resultToSave += "\n" + getString(R.string.content);
        resultToSave += "\t" + resultContent;
        // Each call creates a new timestamped file; two saves within the same second produce the
        // same name, and the second overwrites the first because FileOutputStream truncates.
        File file = createExportFile();
        Log.d(TAG, file.getPath());
        // try-with-resources closes the writer and stream even on failure, and UTF-8 keeps
        // non-ASCII content intact. Any IOException, including a missing or unwritable directory,
        // becomes a not-enough-storage toast and false, so callers show the done toast only on
        // success.
        try (FileOutputStream output = new FileOutputStream(file);
             OutputStreamWriter w = new OutputStreamWriter(output, "UTF-8")) {
            w.write(resultToSave);
            w.flush();
            return true;
        } catch (IOException e) {
            Toast.makeText(ResultActivity.this, getString(R.string.not_enough_storage), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return false;
        }
    }

    private String buildFileName() {
        // e.g. 10_08_2015-20:01:46.txt
        SimpleDateFormat sdf;
        // countryCode is dereferenced here, so it must be set before any save. The US gets month
        // first; zh, ja, th and ko languages get year first; all other languages get day first,
        // each followed by the 24-hour time.
        if (GlobalApplication.countryCode.equals("us")) {
            sdf = new SimpleDateFormat("MM_dd_yyyy-HH:mm:ss");
        } else {
            String lang = Locale.getDefault().getLanguage();
            if (lang.equals("zh") || lang.equals("ja") || lang.equals("th") || lang.equals("ko")) {
                sdf = new SimpleDateFormat("yyyy_MM_dd-HH:mm:ss");
            } else {
                sdf = new SimpleDateFormat("dd_MM_yyyy-HH:mm:ss");
            }
        }
        return sdf.format(new Date(System.currentTimeMillis())) + ".txt";
    }

    /**
     * Create the exported file.
     */
    private File createExportFile() {
        // mkdir creates only the last path segment and its result is ignored; if the parent is
        // missing, the later write fails and writeCsv reports it.
        File exportDir = new File(getExportDirectory());
        exportDir.mkdir(); // ensure this directory exists.
        return new File(exportDir, buildFileName());
    }

    private File getDownloadDir() {
        File dir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to the external storage root when the public Downloads folder does not exist.
        if (!dir.exists()) {
            dir = Environment.getExternalStorageDirectory();
        }
        return dir;
    }

    /**
     * Get the absolute path to the directory where exports are stored.
     */
    private String getExportDirectory() {
        // The export directory is the download directory plus one folder named after the package,
        // e.g. package x.y gives <downloads>/x.y.
        String packageName = this.getPackageName();
        return getDownloadDir() + File.separator + packageName;
    }

    /**
     * detach the shared ad view from this screen
     */
    public static void detachAdView() {
        // Mirror of attachAdView: it removes the banner only if this screen holds it, and resets
        // the margin to 0 so the content fills the space the banner left.
        if (GlobalApplication.bannerAdEnabled && adAllowed && adAttached) {
            adAttached = false;

            setBottomMargin(0);

            resultContainer.removeView(GlobalApplication.bannerAdView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 333 is the request code the action button uses for WebviewActivity. A RESULT_OK whose
        // data string equals "webview_updating" produces a dismissable update hint; any other
        // result is ignored.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
            String uri = data.getDataString();
            if (uri != null && uri.equals("webview_updating")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity.this);
                builder.setMessage(R.string.webview_updateing_hint);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.button_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The early return in the catch leaves resultScreenOpen, the ad flags and all containers
        // untouched. The dialog is non-cancelable, so its OK button, which finishes the screen, is
        // the only way out.
        try {
            setContentView(R.layout.result);
        } catch (Exception e) {
            // the layout cannot be inflated while the WebView is being updated
            AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity.this);
            builder.setMessage(R.string.webview_updateing_hint);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.button_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ResultActivity.this.finish();
                        }
                    });
            builder.show();
            return;
        }

        // Set only after a successful inflate and cleared in onDestroy.
        GlobalApplication.resultScreenOpen = true;

        // Reset for each new screen because the flag is static and may still hold the previous
        // screen's state.
        adAttached = false;

        nativeAdShown = false;
        nativeContainer = findViewById(R.id.result_native);
        resultContainer = findViewById(R.id.rl_result);
        bottomContainer = findViewById(R.id.rl_result_2);

        // Detach home activity's ad
        if (GlobalApplication.nativeAdOnHome) {
            // Clearing the flag records that the home screen no longer holds the shared native ad
            // before it is reset.
            GlobalApplication.nativeAdOnHome = false;
            GlobalApplication.nativeAd.reset();
        }
        // Detach home activity's instruction
        if (GlobalApplication.instructionShowing) {
            GlobalApplication.instructionShowing = false;
            MainActivity.instructionOverlay.hide();
        }

        // The application's one-shot flag chooses between the native ad and the banner; clearing
        // it means later result screens use the banner unless the flag is set again. In the banner
        // branch, the margin is reserved here, before attachAdView runs in onResume.
        if (((GlobalApplication) getApplication()).showNativeAdOnResult) {
            ((GlobalApplication) getApplication()).showNativeAdOnResult = false;
            showNativeAd();
        } else {
            adAllowed = true;
            // not showing native ads
            setBottomMargin(GlobalApplication.bannerAdHeight);
        }

        //get back name, scanned result and scanned content from extras
        Bundle extras = getIntent().getExtras();

        // getExtras is dereferenced directly, so the launching intent must carry extras; "display"
        // is optional and replaces the header text only when present.
        if (extras.containsKey("display")) {
            String display = extras.getString("display");
            TextView resultHeader = findViewById(R.id.result_header);
            resultHeader.setText(display);
        }

        // Bundle.getInt gives 0 (link) when "result" is absent; the index selects both the title
        // and the action label.
        resultTypeIndex = extras.getInt("result");
        resultTitle = getResources().getString(titleIds[resultTypeIndex]);
        resultContent = extras.getString("content");
        actionLabel = getResources().getString(actionIds[resultTypeIndex]);
        extras.getString("backname");

        TextView resultTitleUI = findViewById(R.id.result_title);
        resultTitleUI.setText(resultTitle);

        TextView resultContentUI = findViewById(R.id.result_text);
        resultContentUI.setText(resultContent);

        // Only barcodes show the extra hint line; the other title hint views below are always
        // hidden.
        if (resultTypeIndex == 1) { // barcode
            TextView txv = findViewById(R.id.result_title_barcode_hint);
            txv.setText(getResources().getString(R.string.barcode_hint));
            txv.setVisibility(View.VISIBLE);
        } else {
            TextView txv = findViewById(R.id.result_title_barcode_hint);
            txv.setVisibility(View.GONE);
        }

        TextView txvHint = findViewById(R.id.result_title_hint);
        txvHint.setVisibility(View.GONE);
        RelativeLayout rlHint = findViewById(R.id.result_title_rl);
        rlHint.setVisibility(View.GONE);

        copyButton = findViewById(R.id.result_btn_copy);
        copyButton.setText(getResources().getString(R.string.copy));
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show message
                Toast.makeText(ResultActivity.this, getString(R.string.done), Toast.LENGTH_LONG).show();
                // Devices before Honeycomb use the older text clipboard API, and newer ones set a
                // plain-text ClipData as the primary clip. In both cases the toast appears before
                // the copy runs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) ResultActivity.this.getSystemService(ResultActivity.CLIPBOARD_SERVICE);
                    clipboard.setText(resultContent);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ResultActivity.this.getSystemService(ResultActivity.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text label", resultContent);
                    clipboard.setPrimaryClip(clip);
                }
            }
        });

        actionButton = findViewById(R.id.result_btn);
        actionButton.setText(actionLabel);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Links open the URL itself in WebviewActivity. Barcodes and text open a
                    // Google search for the content, URL-encoded so that content "a b" becomes
                    // q=a%20b. Both use request code 333, so onActivityResult can catch the update
                    // marker.
                    if (resultTypeIndex == 0) { // link
                        // add webview
                        Intent intent;
                        intent = new Intent(ResultActivity.this, WebviewActivity.class);
                        intent.putExtra("url", resultContent);
                        intent.putExtra("text", resultContent);
                        intent.putExtra("origin", "result_activity");
                        startActivityForResult(intent, 333);
                    } else if (resultTypeIndex == 1 || resultTypeIndex == 2) { // barcode or text
                        String url = "http://www.google.com/search?q=" + Uri.encode(resultContent);
                        // add webview
                        Intent intent;
                        intent = new Intent(ResultActivity.this, WebviewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("origin", "result_activity");
                        startActivityForResult(intent, 333);
                    } else if (resultTypeIndex == 3) { // phone
                        // Opens the dialer with the number prefilled from a tel: URI; ACTION_DIAL
                        // does not place the call, so no call permission is needed.
                        String uri = "tel:" + resultContent;
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException anfe) {
                    // A missing handler activity is only logged; the user sees nothing.
                    Log.w(TAG, "Nothing available to handle ");
                }
            }
        });

        // download button should always be available
        csvButton = findViewById(R.id.result_btn_csv);
        csvButton.setText(getString(R.string.download_csv));
        csvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the storage permission, the write is deferred. Request code 13 is
                // matched in onRequestPermissionsResult, which calls writeCsv once the permission
                // is granted.
                if (ContextCompat.checkSelfPermission(ResultActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(ResultActivity.this, strings, 13);
                } else {
                    Log.d(TAG, "prepare downloadCSV");
                    if (writeCsv()) {
                        Toast.makeText(ResultActivity.this, getString(R.string.done), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // getSupportActionBar is used without a null check, so the theme must provide an action
        // bar; the up arrow arrives as android.R.id.home in onOptionsItemSelected.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayUseLogoEnabled(false);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ResultActivity.this);
        // The rating prompt is shown until any star is tapped, which stores true under this key
        // after a short delay; the flag lasts until app data is cleared.
        boolean haveRated = prefs.getBoolean("haveRatedInResultActivity", false);

        View rateUI = findViewById(R.id.result_rate);
        final View rateUI1 = findViewById(R.id.result_rate1);
        feedbackWebView = findViewById(R.id.feedback_webview);

        // All rating views start hidden; only rateUI1 is made visible later, and rateUI stays
        // hidden in both branches.
        rateUI1.setVisibility(View.GONE);
        rateUI.setVisibility(View.GONE);
        feedbackWebView.setVisibility(View.GONE);
        feedbackWebView.getSettings().setJavaScriptEnabled(true);

        initFeedbackUrl();
        // hasSurvey is false for any language without a form; for example, a device set to Polish
        // gets the sentinel and no prompt.
        boolean hasSurvey = !feedbackUrl.equals(FEEDBACK_URL_INVALID_LANGUAGE);

        // The prompt needs all three conditions: not yet rated, a non-barcode result and an
        // existing form. The form is preloaded into the hidden WebView so it is ready when a low
        // rating reveals it.
        if (!haveRated && resultTypeIndex != 1 && hasSurvey) {
            final ImageButton[] stars = {findViewById(R.id.btn_star1),
                    findViewById(R.id.btn_star2),
                    findViewById(R.id.btn_star3),
                    findViewById(R.id.btn_star4),
                    findViewById(R.id.btn_star5)};

            final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ResultActivity.this);
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("show_5_star_rating", bundle);

            feedbackWebView.loadUrl(feedbackUrl);

            // Stars 1–4 (indices 0–3) share one handler. Tapping index i fills stars 0 to i, so
            // the third star fills three. After 200 ms the handler stores the rating, swaps the
            // prompt for the feedback form and sets feedbackShown.
            for (int i = 0; i < 4; i++) {
                final int index = i;
                stars[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = index; j >= 0; j--) {
                            stars[j].setImageResource(R.drawable.ic_star_filled);
                        }
                        // The handler is created inside onClick on the main thread, so the delayed
                        // work also runs there and the filled stars stay visible briefly before
                        // the prompt disappears.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                prefs.edit().putBoolean("haveRatedInResultActivity", true).apply();
                                // show feedback webview
                                feedbackWebView.setVisibility(View.VISIBLE);
                                feedbackShown = true;
                                rateUI1.setVisibility(View.GONE);
                            }
                        }, 200);

                        //Firebase log
                        final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ResultActivity.this);
                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent("rate_lower_than_4_star_in_app", bundle);
                    }
                });
            }

            // The fifth star fills all five. After 100 ms it stores the rating, hides the prompt
            // and asks the Play in-app review API for a review flow instead of showing the form.
            stars[4].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 4; i >= 0; i--) {
                        stars[i].setImageResource(R.drawable.ic_star_filled);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            prefs.edit().putBoolean("haveRatedInResultActivity", true).apply();
                            rateUI1.setVisibility(View.GONE);
                            Log.d("InAppReviews", "start in app reviews");
                            final ReviewManager manager = ReviewManagerFactory.create(ResultActivity.this);
                            // requestReviewFlow is asynchronous, and launchReviewFlow needs the
                            // ReviewInfo it returns, so the launch happens only inside the success
                            // callback. A failed request is only logged and shows nothing else.
                            Task<ReviewInfo> request = manager.requestReviewFlow();
                            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                                @Override
                                public void onComplete(Task<ReviewInfo> task) {
                                    if (task.isSuccessful()) {
                                        Log.d("InAppReviews", "request is successful");
                                        ReviewInfo reviewInfo = task.getResult();
                                        manager.launchReviewFlow(ResultActivity.this, reviewInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(Task<Void> task) {
                                                // The flow has finished; the app continues whatever the result.
                                                Log.d("InAppReviews", "flow is completed");
                                            }
                                        });
                                    } else {
                                        Log.d("InAppReviews", "request is failed");
                                    }
                                }
                            });
                        }
                    }, 100);

                    //Firebase log
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ResultActivity.this);
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("rate_5_star_in_app", bundle);
                }
            });

            // Reached only when every condition for the prompt holds; the star listeners above are
            // already attached before it becomes visible.
            rateUI1.setVisibility(View.VISIBLE);
        } else {
            rateUI1.setVisibility(View.GONE);
            rateUI.setVisibility(View.GONE);
            feedbackWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the default locale's language code to one of fourteen form URLs; only the language part
     * is read, so regional variants share one form. Any other language yields the sentinel.
     * Indonesian is matched as "in", the legacy code that Locale.getLanguage returns for it.
     */
    private void initFeedbackUrl() {
        final String FEEDBACK_URL_CHINESE = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_ZH/viewform?usp=sf_link";
        final String FEEDBACK_URL_ENGLISH = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_EN/viewform?usp=sf_link";
        final String FEEDBACK_URL_JAPANESE = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_JA/viewform?usp=sf_link";
        final String FEEDBACK_URL_PORTUGUESE = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_PT/viewform?usp=sf_link";
        final String FEEDBACK_URL_INDONESIAN = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_IN/viewform?usp=sf_link";
        final String FEEDBACK_URL_RUSSIAN = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_RU/viewform?usp=sf_link";
        final String FEEDBACK_URL_KOREAN = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_KO/viewform?usp=sf_link";
        final String FEEDBACK_URL_DUTCH = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_NL/viewform?usp=sf_link";
        final String FEEDBACK_URL_THAI = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_TH/viewform?usp=sf_link";
        final String FEEDBACK_URL_ITALIAN = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_IT/viewform?usp=sf_link";
        final String FEEDBACK_URL_SPANISH = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_ES/viewform?usp=sf_link";
        final String FEEDBACK_URL_FRENCH = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_FR/viewform?usp=sf_link";
        final String FEEDBACK_URL_TURKISH = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_TR/viewform?usp=sf_link";
        final String FEEDBACK_URL_GERMAN = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID_DE/viewform?usp=sf_link";
        final String language = Locale.getDefault().getLanguage();
        switch (language) {
            case "en":
                feedbackUrl = FEEDBACK_URL_ENGLISH;
                break;
            case "zh":
                feedbackUrl = FEEDBACK_URL_CHINESE;
                break;
            case "ja":
                feedbackUrl = FEEDBACK_URL_JAPANESE;
                break;
            case "pt":
                feedbackUrl = FEEDBACK_URL_PORTUGUESE;
                break;
            case "in":
                feedbackUrl = FEEDBACK_URL_INDONESIAN;
                break;
            case "ru":
                feedbackUrl = FEEDBACK_URL_RUSSIAN;
                break;
            case "ko":
                feedbackUrl = FEEDBACK_URL_KOREAN;
                break;
            case "nl":
                feedbackUrl = FEEDBACK_URL_DUTCH;
                break;
            case "th":
                feedbackUrl = FEEDBACK_URL_THAI;
                break;
            case "it":
                feedbackUrl = FEEDBACK_URL_ITALIAN;
                break;
            case "es":
                feedbackUrl = FEEDBACK_URL_SPANISH;
                break;
            case "fr":
                feedbackUrl = FEEDBACK_URL_FRENCH;
                break;
            case "tr":
                feedbackUrl = FEEDBACK_URL_TURKISH;
                break;
            case "de":
                feedbackUrl = FEEDBACK_URL_GERMAN;
                break;
            default:
                feedbackUrl = FEEDBACK_URL_INVALID_LANGUAGE;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.result, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // the result screen is no longer shown, so reset the flag here
        super.onDestroy();
        // Clears the global flag whenever this screen is destroyed, including when onResume
        // finishes it.
        GlobalApplication.resultScreenOpen = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Shows the FAQ layout in a dismissable dialog and logs the click through both
            // analytics helpers. A JSONException from the second logger is only printed and does
            // not stop the handler.
            case R.id.menu_faq:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.faq));
                LayoutInflater inflater = LayoutInflater.from(this);
                View layout = inflater.inflate(R.layout.dialog_faq, null);
                builder.setView(layout);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.button_ok,
                        new DialogInterface.OnClickListener() {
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
                return true;
            case android.R.id.home:
                // Up closes an open feedback form first and finishes the screen only when no form
                // is showing.
                if (!feedbackShown) {
                    finish();
                } else {
                    feedbackShown = false;
                    feedbackWebView.setVisibility(View.GONE);
                }
                return true;
            // Every other item is reported as handled without doing anything.
            default:
                return true;
        }
    }

    @Override
    protected void onPause() {
        // Detaching on pause frees the shared banner, so the attachAdView call on the next screen
        // can take it.
        detachAdView();

        // This is for onResume for afterwards
        MainActivity.resumedOnce = true;
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 13: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Show message
                    if (writeCsv()) {
                        Toast.makeText(ResultActivity.this, getString(R.string.done), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
            default:
                Log.d(TAG, "Got unexpected permission result: " + requestCode);
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the result screen finishes by others, not the back key
        if (((GlobalApplication) getApplication()).finishResultScreen) {
            ((GlobalApplication) getApplication()).finishResultScreen = false;
            // Lets other code close this screen on its next resume through a one-shot application
            // flag that is cleared first; attachAdView still runs afterwards in the same call.
            finish();
        }

        // Ad related
        attachAdView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Flurry session spans this activity's onStart to onStop.
        FlurryAgent.onStartSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * Moves the shared native ad's view into nativeContainer and makes it visible, then clears
     * adAllowed so attachAdView and detachAdView leave this screen alone. It relies on
     * nativeContainer already being set, which onCreate does before calling it; the view is
     * fetched before reset is called on the native ad.
     */
    public static void showNativeAd() {
        // show the native ad instead of the banner
        nativeAdShown = true;

        View adView = GlobalApplication.nativeAd.getView();
        nativeContainer.setVisibility(View.VISIBLE);
        nativeContainer.addView(adView);
        GlobalApplication.nativeAd.reset();

        adAllowed = false;
    }
}
