/*
 * Carries the activity and the remote config answer into the ad SDK start, for posting to the main
 * thread.
 */
package app.history;

import com.zenlaTia.MainActivity;
import com.zenlaTia.RemoteConfigResult;

/**
 * Starts the ads on the main thread for a user who gets them, with the remote config's answer.
 */
public final class ShowSplashAdRunnable implements Runnable {
    public final MainActivity activity;
    public final RemoteConfigResult remoteResult;

    public ShowSplashAdRunnable(MainActivity mainActivity, RemoteConfigResult remoteConfigResult) {
        this.activity = mainActivity;
        this.remoteResult = remoteConfigResult;
    }

    /**
     * The inner runnable is called directly, on whatever thread runs this one.
     */
    @Override
    public final void run() {
        // Starts the ad SDK; it also shows the default banner when the answer asks.
        new AdSdkInitRunnable(activity, remoteResult).run();
    }
}
