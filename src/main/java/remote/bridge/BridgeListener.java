package remote.bridge;

/**
 * Listener interface for bridge events.
 */
public interface BridgeListener {

    /**
     * Called when the progress of an operation changes.
     *
     * @param percent The progress value.
     */
    void onProgress(int percent);

    /**
     * Called when an operation completes.
     */
    void onComplete();
}
