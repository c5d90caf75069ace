/*
 * Coroutine helpers. offerSafely reports a send to a closed channel as false instead of throwing.
 * asyncBound and launchBound start a coroutine and register it with cancelJobOnDestroy, so
 * destroying the LifecycleOwner cancels work still running.
 */
package app.util

import android.arch.lifecycle.LifecycleOwner
import app.lifecycle.cancelJobOnDestroy
import kotlinx.coroutines.experimental.CoroutineStart
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.Dispatchers
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.channels.SendChannel
import kotlinx.coroutines.experimental.launch
import kotlin.coroutines.experimental.CoroutineContext
import kotlin.coroutines.experimental.EmptyCoroutineContext
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.channels.ClosedSendChannelException

/**
 * False means the element was not taken, either because the buffer was full or because the channel
 * had been closed.
 */
fun <T> SendChannel<T>.offerSafely(element: T): Boolean {
    return try {
        offer(element)
    } catch (e: ClosedSendChannelException) {
        false
    }
}

@JvmName("offerSafelyTo")
fun <T> offerSafely(channel: SendChannel<T>, element: T) = channel.offerSafely(element)

fun LifecycleOwner.asyncBound(
        context: CoroutineContext = Dispatchers.Default,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        parent: Job? = null,
        block: suspend CoroutineScope.() -> Unit
): Deferred<Unit> {
    // A given parent is added to the context so the new job becomes its child and is cancelled
    // with it; without one EmptyCoroutineContext adds nothing, and the Default dispatcher runs the
    // block off the main thread.
    val job = async(context + (parent ?: EmptyCoroutineContext), start, block = block)
    cancelJobOnDestroy(job, this)
    return job
}

fun LifecycleOwner.launchBound(
        context: CoroutineContext = Dispatchers.Default,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        parent: Job? = null,
        block: suspend CoroutineScope.() -> Unit
):  Job {
    val job = launch(context + (parent ?: EmptyCoroutineContext), start, block = block)
    cancelJobOnDestroy(job, this)
    return job
}
