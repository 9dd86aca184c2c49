/*
 * Singleton that gathers analytics events and sends each one right away. init loads the referral,
 * log level, developer id and session id, either from a supplied JSON object, which it also saves
 * to shared preferences, or from those preferences alone. logEvent drops events whose required
 * level is above the configured one. It then adds common fields, builds fresh device params and
 * starts a BulkSyncTask with a one-entry batch. The log helpers create entries with extra fields
 * and pass them to logEvent.
 */
package app.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.kidoz.sdk.api.Kidoz;
import com.kidoz.sdk.api.general.utils.SDKLogger;
import com.kidoz.sdk.api.general.utils.ScreenUtils;
import com.kidoz.sdk.api.general.utils.SdkDeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONObject;

import util.messages.MessageUtils;

public class EventManager {

    /**
     * Created lazily by getInstance, which initializes it without info, so its values come from
     * shared preferences and sessionId is -1.
     */
    public static EventManager instance = null;
    
    public String referral;
    public String developerId;
    /**
     * Set to -1 when init receives no info object. It is never saved to preferences, so it does
     * not survive a later init without info.
     */
    public long sessionId;
    /**
     * An event is sent only when its required level is at most this value. With the default of 0,
     * impressions (level 0) pass and content clicks (level 1) are dropped.
     */
    public int logLevel;

    public EventManager() {
    }

    /**
     * Only the first call's context is used for init; later calls return the same instance
     * whatever context they pass.
     */
    public static EventManager getInstance(Context context) {

        if (instance == null) {
            instance = new EventManager();
            instance.init(context, null);
        }

        return instance;
    }

    /**
     * Stores value under intField and forwards the entry. Returns 0 even when the event is
     * filtered out.
     */
    public int logIntEvent(Context context, String widgetName, String widgetStyleId, int logLevel,
                           String category, String action, String label, int value) {

        // user log event
        EventEntry eventEntry = new EventEntry();

        // add the value
        eventEntry.putInt("intField", value);

        // log event
        logEvent(context, widgetName, widgetStyleId, logLevel, eventEntry, category, action, label);

        return 0;
    }

    /**
     * Null category, action, label, widget name and style id are left out; SessionID and
     * SdkVersion are always attempted. Always returns 0.
     */
    public final int addCommonParams(EventEntry eventEntry, String category, String action, String label, String widgetName, String styleId) {

        if (category != null) {
            eventEntry.putString("Category", category);
        }

        if (action != null) {
            eventEntry.putString("Action", action);
        }

        if (label != null) {
            eventEntry.putString("Label", label);
        }

        try {
            eventEntry.params.put("SessionID", sessionId);
        } catch (Exception e) {
            MessageUtils.logExceptionMessage(e, new StringBuilder("Error when trying to add parameter to JsonObject: "), eventEntry.tag);
        }

        if (widgetName != null) {
            eventEntry.putString("WidgetType", widgetName);
        }

        if (styleId != null) {
            eventEntry.putString("StyleId", styleId);
        }

        eventEntry.putString("SdkVersion", Kidoz.getSDKVersion());

        return 0;
    }

    /**
     * Builds the DeviceParams object for each request. A null context gives an empty object. On a
     * failure, the fields put so far are kept and the partial object is returned.
     */
    public final JSONObject buildDeviceParams(Context context) {

        JSONObject json = new JSONObject();

        if (context != null) {
            try {

                // Used when init has not set developerId. It reads the same preferences key that
                // init writes, defaulting to an empty string.
                if (developerId == null) {
                    String sharedPreferencesName = "events_shared_preferences";
                    SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
                    developerId = sharedPreferences.getString("DeveloperID", "");
                }

                json.put("UserRefferal", referral);
                json.put("PackageID", context.getPackageName());
                // getPackageInfo throws if the package is not found, which stops filling at this
                // point.
                json.put("AppVersion", String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName));
                json.put("AppID", context.getPackageName());
                json.put("DeveloperID", developerId);
                json.put("EventVersion", 0);

                // Device Type
                json.put("DeviceType", String.valueOf(Build.DEVICE));

                // DeviceBrand
                json.put("DeviceBrand", String.valueOf(Build.MANUFACTURER));

                // Device Model
                json.put("DeviceModel", String.valueOf(Build.MODEL));

                // Screen Type
                Configuration config = context.getResources().getConfiguration();
                // Keeps only the screen-size bits of screenLayout and sends their integer value.
                int screenTypeInt = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                json.put("ScreenType", String.valueOf(screenTypeInt));

                // Screen Size
                json.put("ScreenSize", String.valueOf(ScreenUtils.getDeviceScreenSizeInInches(context)));

                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);

                // DpiFactor
                json.put("DpiFactor", String.valueOf(metrics.densityDpi));

                // Screen Width
                json.put("ScreenW", String.valueOf(SdkDeviceUtils.getScreenSize(context, true)));

                // Get ScreenH
                json.put("ScreenH", String.valueOf(SdkDeviceUtils.getScreenSize(context, false)));

                // OsType
                json.put("OsType", "Android");

                // OsVersion
                json.put("OsVersion", String.valueOf(Build.VERSION.SDK_INT));

                // DeviceLang
                json.put("DeviceLang", String.valueOf(Locale.getDefault().getLanguage()));

                // TimeZone
                json.put("TimeZone", TimeZoneUtil.getUtcOffsetString());

                json.put("EventType", "Device Info");
                json.put("SdkVersion", Kidoz.getSDKVersion());

            } catch (Exception e) {
                SDKLogger.printErrorLog("Error when trying to create device params: " + e.getMessage());
            }
        }

        return json;
    }


    /**
     * Takes the referral from the device utilities, then replaces it with the host app's
     * PROPERTY_APPLICATION_REFFERAL string resource when one exists.
     */
    public void init(Context context, JSONObject info) {

        // prepare the UserReferral
        referral = SdkDeviceUtils.getDeviceReferral(context);

        try {
            String userReferalPropertyName = "PROPERTY_APPLICATION_REFFERAL";
            String resourceType = "string";
            int resourceId = context.getResources().getIdentifier(userReferalPropertyName, resourceType, context.getPackageName());
            // getIdentifier returns 0 when no such resource is defined, which leaves the device
            // referral in place.
            if (resourceId != 0) {
                referral = context.getString(resourceId);
            }
        } catch (Exception e) {
        }

        String sharedPreferencesName = "events_shared_preferences";
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);

        try {

            if (info != null) {

                logLevel = info.optInt("log_level", 0);
                developerId = info.optString("DeveloperID", "");
                sessionId = info.optInt("SessionID", 0);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("log_level", logLevel);
                editor.putString("DeveloperID", developerId);
                // apply puts the values in memory at once and may write them to disk later.
                editor.apply();

            } else {

                logLevel = sharedPreferences.getInt("log_level", 0);
                developerId = sharedPreferences.getString("DeveloperID", "");
                sessionId = -1;
            }

            SDKLogger.printInfoLog("init Event manager");

        } catch (Exception ex) {
            SDKLogger.printErrorLog("Error on EventManager init " + ex.getMessage());
        }
    }


    /**
     * Synchronized, so concurrent callers do not interleave their updates. Returns 0 whether or
     * not the event is sent. Example: with logLevel 0, a required level of 1 skips everything
     * below, and the entry gets no common fields.
     */
    public final synchronized int logEvent(Context context, String widgetName, String styleId, int required_log_level, EventEntry eventEntry, String category, String action, String label) {

        // check if we should log the event
        if (required_log_level <= logLevel) {

            if (eventEntry == null) {
                // A null entry still gets timestamps, so widget events carry only the times and
                // the common fields.
                eventEntry = new EventEntry();
            }

            // add other common params to the event
            addCommonParams(eventEntry, category, action, label, widgetName, styleId);

            try {

                // build the bulk object that will be sent to the server.
                BulkEvents bulk = new BulkEvents();
                bulk.deviceParams = buildDeviceParams(context);

                // Each event goes into its own one-entry batch, with the device params rebuilt
                // every time.
                ArrayList<EventEntry> entries = new ArrayList<>(Collections.singletonList(eventEntry));

                bulk.entries = entries;

                // Perform the sync in a worker thread.
                BulkSyncTask bulkSyncTask = new BulkSyncTask(context, bulk);
                // Failures inside the task are swallowed there, and none are reported back to this
                // method.
                bulkSyncTask.execute();
            }catch (Exception ex){}

        }

        return 0;
    }

    // user wants to log content clicked
    public int logContentClick(Context context, String widgetName, String styleId, String category, String label, String itemId, int itemIndex) {

        // user log event
        EventEntry eventEntry = new EventEntry();

        // add item id
        eventEntry.putString("ItemID", itemId);

        // add item index
        eventEntry.putInt("ItemIndex", itemIndex);

        // log event
        logEvent(context, widgetName, styleId, 1, eventEntry, "Content Click", category, label);

        // The call above passes the fixed text Content Click as the category, the caller's
        // category as the action, and requires level 1.
        return 0;
    }

    /**
     * Sends an event with only timestamps and common fields, at the caller's level.
     */
    public int logWidgetEvent(Context context, String widgetName, String styleId, int logLevel, String category, String action, String label) {
        // user log event
        logEvent(context, widgetName, styleId, logLevel, null, category, action, label);
        return 0;
    }

    public int logImpression(Context context, String widgetName, String styleId, String category, String adName, String itemId, int itemIndex) {

        try {
            // user log event
            EventEntry eventEntry = new EventEntry();

            eventEntry.putString("ItemID", itemId);
            eventEntry.putString("AdvertiserID", adName);
            eventEntry.putInt("ItemIndex", itemIndex);

            // Level 0, so the event passes whatever level is configured. Sponsored Content is the
            // category, Click is the action and the caller's category becomes the label.
            logEvent(context, widgetName, styleId, 0, eventEntry, "Sponsored Content", "Click", category);

            return 0;
        } catch (Exception ex) {
            SDKLogger.printErrorLog("Error on EventManager logImpressionEvent " + ex.getMessage());
            // Only exceptions from building the entry reach here and return -1; filtered events
            // still return 0.
            return -1;
        }
    }
}
