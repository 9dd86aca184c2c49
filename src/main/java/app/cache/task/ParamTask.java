/*
 * Base class for tasks that carry a tag set, JSON params and a timestamp. The tag set is copied,
 * so later changes to the caller's set do not affect the task.
 */
package app.cache.task;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ParamTask extends BaseTask {

    public final HashSet<String> tags;
    public final JSONObject params;
    public final long timestamp;

    public ParamTask(TaskOwner owner, HashSet<String> tags, JSONObject params, long timestamp) {
        super(owner);
        this.tags = new HashSet<>(tags);
        this.params = params;
        this.timestamp = timestamp;
    }
}
