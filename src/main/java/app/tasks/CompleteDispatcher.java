/*
 * Adapts an OnCompleteListener to the TaskListener callback. Each finished task, successful or
 * not, is forwarded to the listener on the given executor by way of a CompleteRunnable.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class CompleteDispatcher<TResult> implements TaskListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public OnCompleteListener<TResult> listener;

    public CompleteDispatcher(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // The check is made under the lock, but the runnable is submitted after the lock is
        // released. CompleteRunnable repeats the check, because the public listener field can
        // change before it runs.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompleteRunnable(this, task));
    }
}
