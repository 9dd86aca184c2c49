/*
 * Drives the library's update, announcement, UTM and country-code paths against a CommonLibServer
 * whose url() becomes Server.baseUrl, so the library's requests reach it. Each test sets the
 * server's canned answers (config, iaa, iaaById) before calling in, then uses Await.until to run
 * the main looper until the asynchronous reply has produced a dialog, a stored preference or a
 * recorded post. The library keeps ids and counters in the preferences file read through prefs(),
 * so the assertions read that file directly. Static state such as DeviceInfo's flags and the
 * system time zone is shared across tests, so a test that changes it restores it in a finally
 * block.
 */
package com.synelix.commonlib;

import static com.synelix.commonlib.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.squareup.picasso.PicassoProvider;

import app.config.Server;
import app.iaa.DeviceInfo;
import app.iaa.IaaManager;
import commonlibserver.CommonLibServer;
import app.qrcode.R;

@RunWith(RobolectricTestRunner.class)
public class CommonLibHelperTest {
    private CommonLibServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps canned answers and recorded posts from carrying over;
        // tearDown closes it.
        server = new CommonLibServer(0);
        Server.baseUrl = server.url();
        // A fixed ANDROID_ID makes every read of that setting return device-1 on each run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        IaaManager.INSTANCE.setAndroidId("");
        // setup() takes the activity through create, start and resume, so dialogs have a visible
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private SharedPreferences prefs() {
        // Opens the same file name the library uses, so reads here see what the library wrote.
        return activity.getSharedPreferences(activity.getString(R.string.lib_shared_pref_name), Context.MODE_PRIVATE);
    }

    /** The app's callback: show what the check loaded. */
    private CommonLibHelper.Callback showOnResult(boolean autoDismiss) {
        // Ignores url and postInfo and passes only autoDismiss on, with null as the second
        // argument.
        return new CommonLibHelper.Callback() {
            @Override
            public void onResult(String url, String postInfo) {
                CommonLibHelper.handleIaaResult(activity, null, autoDismiss);
            }
        };
    }

    private JSONObject imageIaa(int id) throws Exception {
        // Builds a promotion with an image served by the test server. appTo matches the id in
        // marketUrl, which the checkStore test relies on.
        return new JSONObject().put("id", id).put("type", "promotion").put("imageUrl", server.url() + "a.png")
                .put("acceptBtnText", "Get it").put("acceptBtnTextColor", "#FFFFFF").put("acceptBtnBgColor", "#2196F3")
                .put("cancelBtnTextColor", "#000000").put("cancelBtnBgColor", "#EEEEEE")
                .put("marketUrl", "market://details?id=com.example.target").put("minDisplayDuration", -1)
                .put("iaaName", "spring").put("appFrom", "app.qrcode").put("appTo", "com.example.target");
    }

    @Test
    public void configAboveTheAppsVersionShowsTheForcedUpdateDialog() throws Exception {
        // The test expects 1000 to be above the installed version. firstRateAppCount 3 lets the
        // silent path's effect on the counter be seen.
        server.config = new JSONObject().put("forcedUpdateVersion", 1000).put("forcedUpdateAppId", "com.example.next").put("firstRateAppCount", 3).toString();

        // The third argument true is the silent mode; the test below with false checks the
        // opposite effect on the counters.
        CommonLibHelper.init(activity, true, true, null);
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.commonlib_forced_update_text), shadowOf(dialog).getMessage().toString());
        // A forced update cannot be cancelled: the dialog stays up after the positive click, which
        // only starts the market intent for forcedUpdateAppId.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("market://details?id=com.example.next", shadowOf(activity).getNextStartedActivity().getDataString());
        // silent: the server's rate-app counters are kept
        assertEquals(3, prefs().getInt(activity.getString(R.string.pref_key_FirstRateAppCounter), 0));
        // the server took the device's registration
        until(() -> prefs().getBoolean(activity.getString(R.string.pref_key_IsSuccessRegister), false));
    }

    @Test
    public void optionalUpdateOffersNotNowAndNonSilentDropsTheCounters() throws Exception {
        // Seeds a counter so its removal by the non-silent init can be seen; commit() writes
        // synchronously, before init reads it.
        prefs().edit().putInt(activity.getString(R.string.pref_key_FirstRateAppCounter), 3).commit();
        server.config = "{\"optionalUpdateVersion\":1000}";
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals.
        boolean[] succeeded = {false};

        CommonLibHelper.init(activity, true, false, new IaaManager.Callback() {
            @Override
            public void onSuccess() {
                succeeded[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // onSuccess has already run by the time the update dialog appears.
        assertTrue(succeeded[0]);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.commonlib_optional_update_text), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.commonlib_not_now), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The non-silent init removes the key entirely; it is not reset to 0.
        assertFalse(prefs().contains(activity.getString(R.string.pref_key_FirstRateAppCounter)));
    }

    @Test
    public void imageAnnouncementShowsAndAcceptingLogsAndOpensTheMarket() throws Exception {
        // Robolectric does not install the manifest's providers, and the image dialog loads its
        // picture through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
        server.iaa = imageIaa(7).toString();

        CommonLibHelper.checkIaa(activity, false, null, showOnResult(false));
        // Waits until the dialog is showing, not just until it has been created.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView ok = dialog.findViewById(R.id.ok_button);
        assertEquals("Get it", ok.getText().toString());
        // The mask keeps only the adjust bits: for example, ADJUST_RESIZE combined with a state
        // flag, masked, leaves ADJUST_RESIZE.
        assertEquals(SOFT_INPUT_ADJUST_RESIZE, dialog.getWindow().getAttributes().softInputMode & SOFT_INPUT_MASK_ADJUST);
        // The announcement's id 7 is stored as soon as it is shown.
        assertEquals(7, prefs().getInt(activity.getString(R.string.pref_key_IAA_id), -1));
        ok.performClick();
        // The press is logged in a post that finishes after the click, so the test waits for it.
        until(() -> server.actionLogs.stream().anyMatch(l -> l.contains("pressButton")));

        assertFalse(dialog.isShowing());
        JSONObject press = new JSONObject(server.actionLogs.stream().filter(l -> l.contains("pressButton")).findFirst().get());
        assertEquals("spring", press.getString("iaaName"));
        assertEquals("com.example.target", press.getString("appTo"));
        Intent market = shadowOf(activity).getNextStartedActivity();
        // The market scheme url is rewritten to the store's http details address, keeping the same
        // id parameter.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.target", market.getDataString());
    }

    @Test
    public void checkStoreSkipsAnInstalledTargetAndKeepsATargetWithoutAnId() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
        // With store checking on and the target reported as installed, an announcement whose
        // marketUrl names that id is skipped.
        DeviceInfo.checkStore = true;
        DeviceInfo.installedPackages.add("com.example.target");
        try {
            app.iaa2.IaaManager.handleIaa(activity, imageIaa(3), null);
            assertNull(app.iaa2.IaaManager.holder.current);
            // A marketUrl with no id parameter has nothing to compare with the installed list, so
            // this announcement is kept even though appTo is installed.
            app.iaa2.IaaManager.handleIaa(activity, imageIaa(4).put("marketUrl", "market://details?hl=en"), null);
            assertNotNull(app.iaa2.IaaManager.holder.current);
        } finally {
            // Resets the static flags even if an assertion fails, so later tests see an empty
            // install list.
            DeviceInfo.checkStore = false;
            DeviceInfo.installedPackages.clear();
        }
    }

    @Test
    public void theAnnouncementRequestListsTheInstalledAppsItAsksAbout() throws Exception {
        // The preference holds the ids to ask about as a JSON array string.
        prefs().edit().putString(activity.getString(R.string.iaa_app_ids), "[\"com.example.other\",\"com.example.target\"]").commit();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.target";
        // Only the target has a launcher entry; its process name differs from its package name,
        // yet the match below still finds it.
        launcher.activityInfo.processName = "com.example.target:ui";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        // Of the two ids asked about, only the one with a launcher activity appears, e.g. other
        // and target give just target.
        assertEquals("[\"com.example.target\"]", app.iaa2.IaaInfo.buildPayload(activity, false, null).get("installedApps").toString());
    }

    @Test
    public void aMailLinkWithNoMailAppOpensNothing() {
        // checkActivities(true) makes startActivity fail when nothing resolves the intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // handleUrl still reports the mailto link as handled even though no activity could open
        // it.
        assertTrue(new IaaManager.UrlHandler().handleUrl(activity, "mailto:someone@example.com"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void htmlAnnouncementShowsTheWebDialogOnceThePageHasLoaded() throws Exception {
        // A content announcement with a url is shown in the web dialog, not the image dialog.
        server.iaa = new JSONObject().put("id", 8).put("type", "content").put("title", "News").put("url", server.url() + "news.html")
                .put("headerTextColor", "#FF0000").toString();

        CommonLibHelper.checkIaa(activity, false, null, showOnResult(false));
        // Waits for the dialog object rather than for it to be showing, because it is shown only
        // after the page loads.
        until(() -> app.iaa2.IaaManager.holder.current != null && app.iaa2.IaaManager.holder.current.dialog != null);

        Dialog dialog = app.iaa2.IaaManager.holder.current.dialog;
        assertEquals(SOFT_INPUT_ADJUST_RESIZE, dialog.getWindow().getAttributes().softInputMode & SOFT_INPUT_MASK_ADJUST);
        FocusableWebView webView = dialog.findViewById(R.id.iaaWebView);
        assertEquals(server.url() + "news.html", shadowOf(webView).getLastLoadedUrl());
        assertFalse(dialog.isShowing());
        // Robolectric's WebView never loads pages, so the page-finished callback is called by hand
        // to release the dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, server.url() + "news.html");
        assertTrue(dialog.isShowing());
        assertEquals("News", ((TextView) dialog.findViewById(R.id.iaaDialogHeaderTextView)).getText().toString());
    }

    @Test
    public void showIaaByIdShowsThatAnnouncement() throws Exception {
        // iaaById answers requests made for one id, here 9.
        server.iaaById.put(9, new JSONObject().put("id", 9).put("title", "Pushed").put("url", server.url() + "pushed.html").toString());

        CommonLibHelper.showIaa(activity, 9, showOnResult(true));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Pushed", ((TextView) dialog.findViewById(R.id.iaaDialogHeaderTextView)).getText().toString());
        assertEquals(9, prefs().getInt(activity.getString(R.string.pref_key_IAA_id), -1));
    }

    @Test
    public void countryCodeTakesTheNetworkBeforeTheTimeZone() {
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        shadowOf(tm).setNetworkCountryIso("JP");
        // The network country "JP" comes back lower-cased.
        assertEquals("jp", CommonLibHelper.getCountryCode(activity));

        // With the network country cleared, the default time zone decides: Asia/Taipei gives tw.
        shadowOf(tm).setNetworkCountryIso("");
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        try {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Taipei"));
            assertEquals("tw", CommonLibHelper.getCountryCode(activity));
        } finally {
            // The default time zone is global to the JVM, so it is restored for the tests that
            // follow.
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void utmServiceStoresTheStringAndTheServerReceivesIt() throws Exception {
        UtmIntentService service = Robolectric.buildService(UtmIntentService.class).create().get();
        // onHandleIntent is called directly, on the test thread, not through the service's queue.
        service.onHandleIntent(new Intent().putExtra("utmString", "utm_source=flyer"));

        // The UTM post is sent asynchronously; the stored string is checked once it has arrived.
        until(() -> !server.utmPosts.isEmpty());
        assertEquals("utm_source=flyer", prefs().getString(activity.getString(R.string.pref_key_UTM_String), null));
        JSONObject post = new JSONObject(server.utmPosts.get(0));
        assertEquals("utm_source=flyer", post.getString("utm"));
        // The post marks its source as "service".
        assertEquals("service", post.getString("from"));
    }
}
