/*
 * Carries an Android context into a register task as its delegate, so the response side can reach
 * the context later.
 */
package app.acps.lib.register;

import android.content.Context;

import app.config.tasks.RegisterTask;

/**
 * Delegate for RegisterTask. RegisterResponseListener casts the task's delegate to this type to
 * read the context.
 */
public final class RegisterContextHolder implements RegisterTask.RegisterDelegate {
    public final Context context;

    public RegisterContextHolder(Context context) {
        this.context = context;
    }
}
