/*
 * Maps the four bottom navigation items (camera, subscription, history and more) to the activity's
 * current fragment. The subscription and more fragments come from their delegates' getValue().
 */
package app.history;

import android.view.MenuItem;

import app.qrcode.R;

import com.google.android.material.navigation.NavigationBarView;
import com.zenlaTia.MainActivity;

public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.camera) {
            activity.setCurrentFragment(activity.getCameraFragment());
        } else if (item.getItemId() == R.id.subscription) {
            activity.setCurrentFragment(activity.subscriptionFragmentDelegate.getValue());
        } else if (item.getItemId() == R.id.history) {
            activity.setCurrentFragment(activity.getHistoryFragment());
        } else if (item.getItemId() == R.id.more) {
            activity.setCurrentFragment(activity.moreFragmentDelegate.getValue());
        }
        // True is returned for every item, including unknown ids, so the bar always shows the
        // tapped item as selected.
        return true;
    }
}
