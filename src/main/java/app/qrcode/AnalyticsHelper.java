/*
 * Forwards one named event to FlurryAgent, without parameters.
 */
package app.qrcode;

import com.flurry.android.FlurryAgent;

/** The older screens' analytics events, sent to Flurry. */
public class AnalyticsHelper {
    public static void logEvent(String event) {
        FlurryAgent.logEvent(event);
    }
}
