/*
 * An abstract view of an asynchronous result. It offers queries for completion and success, access
 * to the result or exception, and registration of success, failure and completion listeners, each
 * run on an executor the caller chooses.
 */
package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;
import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    /**
     * Each add method returns a Task, so registrations can be chained.
     */
    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);
}
