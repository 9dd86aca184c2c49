/*
 * Checks the reconnect backoff in BillingDataSource: after a lost connection, the retry must not
 * fire early, and a successful reconnect must reset retryDelay.
 */
package com.zenlaTia.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zenlaTia.QRApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingDataSourceTest {

    @Test
    public void aLostConnectionIsRetriedAfterTheBackoff() {
        QRApplication app = (QRApplication) RuntimeEnvironment.getApplication();
        BillingDataSource.instance = null;
        // Clearing the singleton and rebuilding the container makes getBillingDataSource create a
        // fresh source for this test.
        app.appContainer = app.new AppContainer();
        BillingDataSource source = app.appContainer.getBillingDataSource();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(source.connected);

        source.onBillingServiceDisconnected();
        assertFalse(source.connected);
        // The stored delay is already 2000, yet the reconnect below comes after 1000 ms: at 999 ms
        // it has not happened, and 1 ms more brings it.
        assertEquals(2000, source.retryDelay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(source.connected);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        assertTrue(source.connected);
        // A successful connection sets the delay back to 1000.
        assertEquals(1000, source.retryDelay);
    }
}
