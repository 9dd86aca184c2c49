/*
 * Groups the callbacks an interstitial holder calls on its screen, from load through close.
 */
package app.qrcode;

/** What an interstitial reports to its screen. */
public interface InterstitialBase {
    interface AdListener {
        void onPaused();

        void onClicked();

        void onDismissed();

        void onShown();

        void onFailed(boolean retry);

        void onLoaded();
    }
}
