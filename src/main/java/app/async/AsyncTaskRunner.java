/*
 * Runs the task's background work on the calling thread, then posts onPostExecute with that result
 * to the task's handler.
 */
package app.async;

import com.kidoz.sdk.api.general.utils.KidozAsyncTask;

public final class AsyncTaskRunner implements Runnable {
    public final KidozAsyncTask task;

    public AsyncTaskRunner(KidozAsyncTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Object result = task.doInBackground();
        task.getHandler().post(() -> task.onPostExecute(result));
    }
}
