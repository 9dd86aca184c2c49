// Stand-in for Play Core's com.google.android.play.core.tasks.Task (Play Core is served only by Google's own
// repository): a task that is already complete.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Immediate; Play Core posts to the main thread.
        listener.onComplete(this);
        return this;
    }
}
