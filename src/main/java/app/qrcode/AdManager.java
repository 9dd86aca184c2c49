/*
 * Keeps a listener and a ready flag; both show calls go through one step that clears the flag and
 * reports a show.
 */
package app.qrcode;

import android.app.Activity;

/**
 * The older screens' interstitial. No ad network is reached here: load() brings no ad, so ready stays as it
 * is; a show reports the interstitial shown and closed at once.
 */
public class AdManager {
    public boolean ready;
    private InterstitialBase.AdListener listener;

    public AdManager(Activity activity, String adUnitId) {
    }

    public void setListener(InterstitialBase.AdListener listener) {
        this.listener = listener;
    }

    public void load() {
    }

    public void showOnBack(Activity activity) {
        show();
    }

    public void showOnPageChange(Activity activity) {
        show();
    }

    /**
     * ready becomes false even with no listener; with one, onShown fires before onDismissed, so a
     * screen waiting for the close resumes at once.
     */
    private void show() {
        ready = false;
        if (listener != null) {
            listener.onShown();
            listener.onDismissed();
        }
    }

    public void pause() {
    }

    public void destroy() {
    }
}
