/*
 * Receives a stream's subscription, its items, and its error or completion signals.
 */
package app.callback;

import org.reactivestreams.Subscription;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);

    void onSubscribe(Subscription subscription);
}
