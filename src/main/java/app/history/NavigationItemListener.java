package app.history;

import com.google.android.material.navigation.NavigationBarView;
import com.zenlaTia.MainActivity;

/**
 * Listener for the navigation bar, tied to one main activity.
 */
public final class NavigationItemListener implements NavigationBarView.c {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
