/*
 * Holds the listeners waiting on one task and runs each of them once, in the order they were
 * added.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue<TResult> {
    public Queue<TaskListener<TResult>> queue;
    public boolean running;
    public final Object lock = new Object();

    /**
     * Drains the queue on the calling thread. The running flag lets only one thread drain at a
     * time, so a call made while another drain is active returns at once, and that drain picks up
     * any listeners added meanwhile.
     */
    public final void dispatch(Task<TResult> task) {
        TaskListener listener;
        synchronized (lock) {
            // A null queue means no listener was ever added, so there is nothing to do.
            if (queue == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            synchronized (lock) {
                // Each poll removes its listener, so a listener fires once per addListener call.
                // running is reset in the same locked step that finds the queue empty.
                listener = queue.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }
            // Called outside the lock, so other threads can add listeners while this one runs.
            listener.onComplete(task);
        }
    }

    public final void addListener(TaskListener<TResult> taskListener) {
        synchronized (lock) {
            // The queue is created on the first add, which keeps dispatch returning early for
            // tasks that never had listeners.
            if (queue == null) {
                queue = new ArrayDeque();
            }
            queue.add(taskListener);
        }
    }
}
