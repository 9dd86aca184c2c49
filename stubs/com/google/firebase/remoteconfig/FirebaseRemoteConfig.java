// Stands in for Firebase Remote Config (com.google.firebase:firebase-config, a Google service not served here):
// there is no backend, so a fetch fails.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Boolean> fetchAndActivate() {
        return new Task<>(null, new IllegalStateException("no Remote Config backend"));
    }
}
