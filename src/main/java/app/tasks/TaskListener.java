/*
 * The internal callback the three dispatchers implement; ListenerQueue calls it with the finished
 * task.
 */
package app.tasks;

public interface TaskListener<TResult> {
    void onComplete(Task<TResult> task);
}
