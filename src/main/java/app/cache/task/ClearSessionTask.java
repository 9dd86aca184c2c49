/*
 * Background task that resets the owner's stored last parameters to null; the owner must be a
 * TaskState.
 */
package app.cache.task;

import app.cache.TaskState;

public class ClearSessionTask extends BaseTask {

    public ClearSessionTask(TaskOwner owner) {
        super(owner);
    }

    @Override
    public String doInBackground(Object[] params) {
        ((TaskState) owner).lastParams = null;
        return null;
    }
}
