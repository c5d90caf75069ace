package kotlinx.coroutines.experimental.rx2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.channels.LinkedListChannel
import kotlinx.coroutines.experimental.channels.ReceiveChannel
import kotlinx.coroutines.experimental.channels.SubscriptionReceiveChannel
import kotlinx.coroutines.experimental.launch
import kotlin.coroutines.experimental.CoroutineContext

// Stand-in for the channel <-> Observable bridge of kotlinx-coroutines-rx2 0.x (not served), built on RxJava 2:
// only the two calls the app makes.

/**
 * Each subscriber gets a coroutine, started in [context], that emits what it receives from this channel and
 * completes when the channel is closed; disposing the subscription cancels that coroutine.
 */
fun <T : Any> ReceiveChannel<T>.asObservable(context: CoroutineContext): Observable<T> = Observable.create { emitter ->
    val job = GlobalScope.launch(context) {
        try {
            for (element in this@asObservable) emitter.onNext(element)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }
    emitter.setCancellable { job.cancel() }
}

/**
 * Subscribes to this source; its items queue up in the returned channel, which closes when the source ends.
 * Closing or cancelling the channel disposes the subscription.
 */
fun <T> ObservableSource<T>.openSubscription(): SubscriptionReceiveChannel<T> {
    val channel = SubscriptionChannel<T>()
    subscribe(channel)
    return channel
}

private class SubscriptionChannel<T> : LinkedListChannel<T>(), SubscriptionReceiveChannel<T>, Observer<T> {
    @Volatile
    private var subscription: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        subscription = d
    }

    override fun onNext(t: T) {
        offer(t)
    }

    override fun onComplete() {
        close(null)
    }

    override fun onError(e: Throwable) {
        close(e)
    }

    override fun close() {
        cancel()
    }

    override fun afterClose(cause: Throwable?) {
        subscription?.dispose()
    }
}
