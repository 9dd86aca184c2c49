package com.zenlaTia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyTileServiceTest {

    @Test
    public void tileClickStartsMainActivity() {
        MyTileService tile = Robolectric.buildService(MyTileService.class).create().get();
        // the system adds the tile and listens while the panel is open, then passes the tap on
        tile.onTileAdded();
        tile.onStartListening();
        tile.onClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
