/*
 * Runs on the dispatcher's executor and hands one finished task to that dispatcher's
 * OnCompleteListener.
 */
package app.tasks;

public final class CompleteRunnable implements Runnable {
    public final CompleteDispatcher dispatcher;
    public final Task task;

    @Override
    public final void run() {
        // The listener is called while the dispatcher's lock is held. Callbacks through one
        // dispatcher never overlap, and a listener set to null before this runs receives nothing.
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                OnCompleteListener listener = dispatcher.listener;
                Task completedTask = task;
                listener.onComplete(completedTask);
            }
        }
    }

    public CompleteRunnable(CompleteDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
