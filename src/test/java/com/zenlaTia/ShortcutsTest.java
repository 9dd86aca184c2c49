/*
 * Checks that the quick-settings tile and the home-screen widget both lead to MainActivity: the
 * tile through its click handler, the widget through the click set on its image view, with each
 * start read back from the application's shadow.
 */
package com.zenlaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.FrameLayout;

import app.qrcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    @Test
    public void tileClickStartsMainActivity() {
        MyTileService tile = Robolectric.setupService(MyTileService.class);
        // onTileAdded is called before onClick, in the same order the system uses.
        tile.onTileAdded();
        tile.onClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void widgetClickTargetsMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // createWidget inflates the layout and runs the provider's update, which sets the click on
        // the image view.
        int id = shadowOf(manager).createWidget(MyAppWidgetProvider.class, R.layout.my_appwidget);
        FrameLayout widget = (FrameLayout) shadowOf(manager).getViewFor(id);
        widget.findViewById(R.id.iv).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(new ComponentName(app, MainActivity.class), next.getComponent());
    }
}
