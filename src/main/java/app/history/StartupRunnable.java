/*
 * Completes a start-tab switch that was put off, once the activity allows it.
 */
package app.history;

import com.zenlaTia.MainActivity;

/**
 * Runs on the main thread after the remote config: a start-tab switch that had to wait because
 * the activity's state was saved is made now, if it can be.
 */
public final class StartupRunnable implements Runnable {
    public final MainActivity activity;

    public StartupRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // When either test is false nothing happens, and the pending flag stays set for a later
        // try.
        if (activity.pendingFragmentSwitch && activity.canSwitchFragment()) {
            // Cleared before switching, so a repeat run makes no second switch.
            activity.pendingFragmentSwitch = false;
            activity.setCurrentFragment(activity.getStartFragment());
            activity.currentFragment = activity.getStartFragment();
        }
    }
}
