/*
 * Owns exactly one TaskImpl, created along with the source and exposed through the task field.
 */
package app.tasks;

public class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<>();
}
