/*
 * Runs on the success dispatcher's executor and delivers the task's result to its
 * OnSuccessListener.
 */
package app.tasks;

public final class SuccessRunnable implements Runnable {
    public final SuccessDispatcher dispatcher;
    public final Task task;

    @Override
    public final void run() {
        // The dispatcher's lock is held during the callback, so deliveries through one dispatcher
        // are serialised and a listener nulled before this point is skipped.
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                OnSuccessListener listener = dispatcher.listener;
                // The result is fetched when this runs, not captured at scheduling.
                Object o = task.getResult();
                listener.onSuccess(o);
            }
        }
    }

    public SuccessRunnable(SuccessDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
