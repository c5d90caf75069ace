/*
 * Holds the outcome of one asynchronous task: setResult or setException completes it once under
 * lock. Each add…Listener call queues a dispatcher in the ListenerQueue. Completion and
 * registration can race, so both sides call dispatch after their own step and whichever comes last
 * hands queued listeners to their executors.
 */
package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;
import java.util.concurrent.Executor;

/**
 * The task that a TaskCompletionSource completes. Listeners wait in a ListenerQueue and are handed to their
 * executors once the task completes, or at once when they are added to a completed task.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public final ListenerQueue<TResult> listeners = new ListenerQueue<>();
    public boolean complete;
    public volatile boolean canceled;
    public TResult result;
    public Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A completed task with an exception, or a canceled one, is not successful;
            // setResult(null) still counts as success.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // Failure is rethrown wrapped, with the stored exception as its cause, so callers
            // check isSuccessful or getException first.
            if (exception != null) {
                throw new IllegalStateException("Task failed", exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return addListener(new SuccessDispatcher<>(executor, listener));
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addListener(new FailureDispatcher<TResult>(executor, listener));
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return addListener(new CompleteDispatcher<>(executor, listener));
    }

    /**
     * The listener is queued before the completion check, so a completion landing between the two
     * still dispatches it; on a task already complete it is handed to its executor here.
     */
    private Task<TResult> addListener(TaskListener<TResult> listener) {
        listeners.addListener(listener);
        if (isComplete()) {
            listeners.dispatch(this);
        }
        return this;
    }

    /**
     * A second completion of either kind throws IllegalStateException; listeners are dispatched
     * after the lock is released, so their executors are never called while it is held.
     */
    public void setResult(TResult value) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            result = value;
        }
        listeners.dispatch(this);
    }

    public void setException(Exception error) {
        // A null error is refused before locking, so it never completes the task.
        if (error == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            exception = error;
        }
        listeners.dispatch(this);
    }

    /**
     * Callers must hold lock, as setResult and setException do.
     */
    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
