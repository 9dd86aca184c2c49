/*
 * Checks what fetchInstallReferrer reports through its callback, with and without a package named
 * com.google.android.gms installed; the callback records each answer, using "none" when no
 * referrer is found, so one list assertion covers both the value and the number of calls.
 */
package com.synelix.commonlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageInstallReceiverTest {
    private final List<String> answers = new ArrayList<>();
    private final PackageInstallReceiver.ReferrerCallback callback = new PackageInstallReceiver.ReferrerCallback() {
        @Override
        public void onReferrer(String referrer) {
            answers.add(referrer);
        }

        @Override
        public void onNoReferrer() {
            answers.add("none");
        }
    };

    @Test
    public void withoutPlayServicesTheReferrerIsAMarker() {
        PackageInstallReceiver.fetchInstallReferrer(RuntimeEnvironment.getApplication(), callback);
        // Without that package the marker arrives synchronously, with no looper idle needed.
        assertEquals(List.of("no_play_services_SERVICE_MISSING"), answers);
    }

    @Test
    public void withPlayServicesTheReferrerLibraryAnswers() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Installing a package under that name lets the availability check pass, so the referrer
        // library is tried.
        shadowOf(context.getPackageManager()).installPackage(gms);

        PackageInstallReceiver.fetchInstallReferrer(context, callback);
        // The library's answer is delivered on the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // no Play Store on this device: the library finds no referrer service to bind
        assertEquals(List.of("install_referrer_FEATURE_NOT_SUPPORTED"), answers);
    }
}
