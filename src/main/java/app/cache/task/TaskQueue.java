/*
 * Serial queue for BaseTask instances. enqueue starts a task at once when none is running and
 * otherwise stores it. Each finished task calls runNext, which starts the following task on a
 * single-thread executor.
 */
package app.cache.task;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements BaseTask.QueueListener {
    public final ArrayDeque<BaseTask> pending = new ArrayDeque<>();
    public BaseTask current = null;
    public final ThreadPoolExecutor executor;

    public TaskQueue() {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // One core thread and at most one thread, so tasks submitted here execute one at a time in
        // order.
        executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
    }

    /**
     * When the queue is empty, current becomes null, so the next enqueue starts its task
     * immediately.
     */
    public final void runNext() {
        current = pending.poll();
        if (current != null) {
            current.executeOnExecutor(executor);
        }
    }

    /**
     * The listener is set before the task starts, so its onPostExecute can hand control back to
     * this queue.
     */
    public void enqueue(BaseTask task) {
        task.listener = this;
        pending.add(task);
        if (current == null) {
            runNext();
        }
    }
}
