/*
 * Feeds JSON messages into the JsBridge that ACPSWebView registers under the name "acps", as a
 * page's script would. The tests check the dialogs the view builds, the javascript: urls it loads
 * back into the page, and the fields (mHasPendingAction, mPendingAction, mJavascriptReady) that
 * hold actions until the page reports ready. The server setup follows CommonLibHelperTest, so
 * announcement requests reach the recorded paths.
 */
package com.synelix.commonlib.init;

import static com.synelix.commonlib.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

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

import app.acps.bridge.JsBridge;
import app.config.Server;
import app.iaa.IaaManager;
import commonlibserver.CommonLibServer;

@RunWith(RobolectricTestRunner.class)
public class ACPSWebViewTest {
    private CommonLibServer server;
    private Activity activity;
    private ACPSWebView webView;
    private JsBridge bridge;

    @Before
    public void setUp() throws Exception {
        server = new CommonLibServer(0);
        Server.baseUrl = server.url();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        IaaManager.INSTANCE.setAndroidId("");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new ACPSWebView(activity);
        // The cast fails at once if anything else is registered under that name.
        bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("acps");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static JSONObject dialog() throws Exception {
        // The key "rate" becomes the trigger name in every javascript: call the view makes for
        // this dialog.
        return new JSONObject().put("id", "d1").put("key", "rate").put("title", "Rate us").put("message", "Like it?")
                .put("scheme", "market://details?id=app.qrcode");
    }

    @Test
    public void dialogMessageBuildsTheDialogWithTheGivenButtons() throws Exception {
        // The message is posted on the main thread, so the dialog already exists when the next
        // line runs.
        bridge.postMessage(new JSONObject().put("dialog", dialog().put("positive", "Yes").put("negative", "Later")).toString());

        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate us", shadowOf(shown).getTitle().toString());
        assertEquals("Like it?", shadowOf(shown).getMessage().toString());
        assertEquals("Yes", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", shown.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Only positive and negative labels were given, so the neutral button is not shown.
        assertFalse(shown.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
        // Showing the dialog is reported to the page before any button is pressed.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:didPerformActionByTrigger(\"rate\", "));

        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's report to the page is posted to the looper, so it is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        String reported = shadowOf(webView).getLastLoadedUrl();
        // The last loaded url is the assertion message, so a failure shows what was actually
        // reported.
        assertTrue(reported, reported.startsWith("javascript:didReactOnDialogActionByTrigger(\"rate\", ") && reported.endsWith(", \"positive\")"));
        assertEquals("http://play.google.com/store/apps/details?id=app.qrcode", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDialogMessageWithoutATitleShowsNothing() throws Exception {
        JSONObject noTitle = dialog();
        // The title is removed, so the view must refuse to show the dialog.
        noTitle.remove("title");
        String message = new JSONObject().put("dialog", noTitle).toString();
        // the page's script calls in on the bridge's own thread
        Thread page = new Thread(() -> bridge.postMessage(message));
        page.start();
        page.join();
        // After join, idling runs anything the bridge thread posted to the main thread, so a
        // dialog shown late would still be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void countdownButtonGetsItsOkLabelWhenTheTimerEnds() throws Exception {
        // A three-second countdown replaces the ok button's label until the timer ends.
        bridge.postMessage(new JSONObject().put("dialog", dialog().put("ok", "Fine")
                .put("countDownInfo", new JSONObject().put("position", "ok").put("timer", 3))).toString());
        Button ok = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        // After 1.5 s the label shows a remaining count; the pattern allows either 1 or 2, so the
        // exact tick boundary does not matter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(ok.getText().toString().matches("[12]"));

        // At 4.5 s in total the timer has ended and the given ok label is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Fine", ok.getText().toString());
        // the page's script has not reported ready: the countdown's action waits
        assertTrue(webView.mHasPendingAction);
        assertEquals("DialogCountDownFinish", webView.mPendingAction.getString("key"));
    }

    @Test
    public void readySendsTheAnnouncementAndThenThePendingAction() throws Exception {
        server.iaa = new JSONObject().put("id", 8).put("title", "News").put("url", server.url() + "news.html").toString();
        // Posted before the page is ready, so the view queues this action instead of sending it.
        webView.postAction("launch", null, null);

        // The ready message both fetches the announcement and flushes the queued action.
        bridge.postMessage("{\"ready\":true}");
        until(() -> !webView.mHasPendingAction);

        assertTrue(webView.mJavascriptReady);
        // The queued launch action is sent with its two null arguments written as null.
        assertEquals("javascript:checkPerformActionIfNeedByTrigger(\"launch\", null, null)", shadowOf(webView).getLastLoadedUrl());
        assertTrue(server.paths.contains("/prod/client/getiaa"));
    }

    @Test
    public void iaaWithIdMessageShowsThatAnnouncement() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "app.qrcode.com.squareup.picasso");
        server.iaaById.put(5, new JSONObject().put("id", 5).put("imageUrl", server.url() + "b.png").put("acceptBtnText", "Open")
                .put("acceptBtnTextColor", "#FFFFFF").put("acceptBtnBgColor", "#000000").put("cancelBtnTextColor", "#000000")
                .put("cancelBtnBgColor", "#FFFFFF").put("marketUrl", "market://details?id=com.example.five").toString());

        // An iaaWithId message makes the view request that one announcement by id.
        bridge.postMessage("{\"iaaWithId\":{\"iaaId\":5}}");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertTrue(server.paths.contains("/prod/client/getiaa/5"));
        // the show is logged to the server after the dialog is up
        until(() -> server.actionLogs.stream().anyMatch(l -> l.contains("\"showIAA\"")));
    }
}
