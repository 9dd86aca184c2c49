/*
 * Guards a session so that the delegate's start runs at most once and its finish runs only after a
 * start, tracked by a three-state enum. Calls out of order are logged and dropped.
 */
package app.cylalix;

import com.kidoz.sdk.api.general.utils.SDKLogger;

/**
 * Wraps a session so that start and finish are passed on only once and in order.
 */
public class GuardedOmSession implements OmSession {
    public static final String TAG = "f";

    public OmSession delegate;
    public SessionState state = SessionState.notStarted;

    public GuardedOmSession(OmSession delegate) {
        this.delegate = delegate;
    }

    @Override
    public void start() {
        // The state changes only after the delegate returns. If delegate.start throws, the state
        // stays notStarted and a later start tries again.
        if (state == SessionState.notStarted) {
            SDKLogger.printDebugLog(TAG, "CYLALIX implementation: OMSessionAdapter.start() invoked");
            delegate.start();
            SDKLogger.printDebugLog(TAG, "CYLALIX implementation: OMSessionAdapter.start() complete");
            state = SessionState.started;
        } else {
            // A repeated start is logged as a warning, while an ignored finish below is logged
            // only at debug level.
            SDKLogger.printWarningLog(TAG, "CYLALIX implementation: OMSessionAdapter.start() is called, while session state is "
                            + state.name() + ", ignoring");
        }
    }

    @Override
    public void finish() {
        // A finish before any start is ignored. After finishing, start stays ignored because the
        // state never returns to notStarted.
        if (state == SessionState.started) {
            SDKLogger.printDebugLog(TAG, "CYLALIX implementation: OMSessionAdapter.finish() invoked");
            delegate.finish();
            SDKLogger.printDebugLog(TAG, "CYLALIX implementation: OMSessionAdapter.finish() complete");
            state = SessionState.finished;
        } else {
            SDKLogger.printDebugLog(TAG, "CYLALIX implementation: OMSessionAdapter.finish() is called, while session state is "
                    + state.name() + ", ignoring");
        }
    }

    public enum SessionState {
        /**
         * Session is not started (default)
         */
        notStarted,
        /**
         * Session is started
         */
        started,
        /**
         * Session is finished
         */
        finished
    }
}
