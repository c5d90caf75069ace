package app.tasks;

public interface OnCompleteListener<TResult> {
}
