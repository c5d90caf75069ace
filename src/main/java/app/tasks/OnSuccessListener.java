package app.tasks;

public interface OnSuccessListener<TResult> {
}
