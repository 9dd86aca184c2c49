/*
 * Base class for background tasks that produce a String result. When a task finishes and has a
 * listener, it clears that queue's current task and starts the next pending one, so queued tasks
 * run one after another.
 */
package app.cache.task;

import android.os.AsyncTask;

public abstract class BaseTask extends AsyncTask<Object, Void, String> {

    public interface QueueListener {
    }

    public interface TaskOwner {
    }

    public final TaskOwner owner;
    public QueueListener listener;

    public BaseTask(TaskOwner owner) {
       this.owner = owner;
    }

    @Override
    public void onPostExecute(String result) {
        // let the queue start the next pending task
        if (listener != null) {
            // The cast requires the listener to be a TaskQueue; any other QueueListener would
            // cause a ClassCastException here.
            TaskQueue queue = (TaskQueue) listener;
            queue.current = null;
            queue.runNext();
        }
    }
}
