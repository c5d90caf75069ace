/*
 * Adapts an OnFailureListener to the TaskListener callback. It forwards only tasks that failed
 * without being canceled, delivering the task's exception on the given executor through a
 * FailureRunnable.
 */
package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;
import java.util.concurrent.Executor;

public final class FailureDispatcher<TResult> implements TaskListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public OnFailureListener listener;

    @Override
    public final void onComplete(Task<TResult> task) {
        // Successful tasks and tasks whose canceled flag is set are ignored. The cast requires the
        // task to be a TaskImpl.
        if (!task.isSuccessful() && !((TaskImpl<TResult>) task).canceled) {
            // Only the null check is locked. Submission happens outside the lock, and
            // FailureRunnable checks again when it runs.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new FailureRunnable(this, task));
        }
    }

    public FailureDispatcher(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
