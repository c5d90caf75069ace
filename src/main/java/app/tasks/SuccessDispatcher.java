/*
 * Adapts an OnSuccessListener to the TaskListener callback. It forwards only successful tasks,
 * passing their result on the given executor through a SuccessRunnable.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class SuccessDispatcher<TResult> implements TaskListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public OnSuccessListener<? super TResult> listener;

    public SuccessDispatcher(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Unsuccessful tasks are dropped here and produce no callback.
        if (task.isSuccessful()) {
            // Only the null check is locked. The executor receives the runnable after the lock is
            // released, and SuccessRunnable rechecks the listener.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessRunnable(this, task));
        }
    }
}
