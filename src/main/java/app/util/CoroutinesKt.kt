package app.util

import a.a.b.n
import app.lifecycle.cancelJobOnDestroy
import i.a.a.C
import i.a.a.F
import i.a.a.U
import i.a.a.b.y
import i.a.a.f_2
import i.a.a.q
import kotlin.coroutines.experimental.CoroutineContext
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.channels.ClosedSendChannelException

fun <T> y<T>.offerSafely(element: T): Boolean {
    return try {
        offer(element)
    } catch (e: ClosedSendChannelException) {
        false
    }
}


fun n.asyncBound(
        context: CoroutineContext = q.c,
        start: i.a.a.y = i.a.a.y.DEFAULT,
        parent: U? = null,
        block: suspend CoroutineScope.() -> Unit
): C<Unit> {
    val job = F.a(context, start, parent, block)
    cancelJobOnDestroy(job, this)
    return job
}

fun n.launchBound(
        context: CoroutineContext = q.c,
        start: i.a.a.y = i.a.a.y.DEFAULT,
        parent: U? = null,
        block: suspend CoroutineScope.() -> Unit
):  U {
    val job = f_2.a(context, start, parent, block)
    cancelJobOnDestroy(job, this)
    return job
}
