/*
 * A caller's callback, given the task's result; SuccessDispatcher invokes it only for successful
 * tasks.
 */
package app.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
