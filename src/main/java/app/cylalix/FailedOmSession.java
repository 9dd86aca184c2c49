package app.cylalix;

import com.kidoz.sdk.api.general.utils.SDKLogger;

/**
 * Session used when CYLALIX session init failed; start and finish are ignored.
 */
public class FailedOmSession implements OmSession {
    public static final String TAG = "e";

    @Override
    public void start() {
        // Only logs: there is no session to start, and finish is likewise a logged no-op.
        SDKLogger.printDebugLog(TAG, "CYLALIX implementation: OMSessionAdapter.start(), ignored. Session init failed.");
    }

    @Override
    public void finish() {
        SDKLogger.printDebugLog(TAG, "CYLALIX implementation: OMSessionAdapter.finish(), ignored. Session init failed.");
    }
}
