/*
 * Carries the activity and options for a config request. GetConfigResponseListener casts the
 * task's delegate to this type to reach both.
 */
package app.acps.bridge;

import android.app.Activity;

import app.config.tasks.GetConfigTask;

public final class UpdateRequestHolder implements GetConfigTask.GetConfigDelegate {
    public final Activity activity;
    public final AcpsOptions options;

    public UpdateRequestHolder(Activity activity, AcpsOptions options) {
        this.activity = activity;
        this.options = options;
    }
}
