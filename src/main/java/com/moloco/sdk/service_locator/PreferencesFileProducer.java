package com.moloco.sdk.service_locator;

import android.content.Context;

import java.io.File;

import n.e0.b.Function0;
import n.e0.c.Intrinsics;
import n.e0.c.Lambda;

/**
 * Produces the file that backs the SDK's preferences data store.
 */
public final class PreferencesFileProducer extends Lambda implements Function0 {

    // The name argument is ignored; the file name is fixed.
    public PreferencesFileProducer(String name) {
        super(0);
    }

    /**
     * Resolves to <files dir>/datastore/moloco_sdk_preferences.preferences_pb. Renaming it leaves
     * previously stored values behind in the old file.
     */
    @Override
    public final Object invoke() {
        Context context = ServiceLocator.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }

        String fileName = "moloco_sdk_preferences" + ".preferences_pb";
        // getApplicationContext() ties the path to the application's files directory, whichever
        // Context was stored in appContext.
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }
}
