/*
 * Runs on the failure dispatcher's executor and passes the failed task's exception to its
 * OnFailureListener.
 */
package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureRunnable implements Runnable {
    public final FailureDispatcher dispatcher;
    public final Task task;

    @Override
    public final void run() {
        // Holding the dispatcher's lock serialises callbacks, and it skips delivery if the
        // listener was cleared after scheduling.
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                OnFailureListener listener = dispatcher.listener;
                // The exception is read from the task when this runs, not when it was scheduled.
                Exception e = task.getException();
                listener.onFailure(e);
            }
        }
    }

    public FailureRunnable(FailureDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
