/*
 * Closes a coroutine subscription channel when the observed lifecycle is destroyed, tying the
 * subscription's lifetime to that owner.
 */
package app.lifecycle

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.experimental.channels.SubscriptionReceiveChannel

/**
 * Close is skipped once isClosedForReceive
 * returns true.
 */
internal class CloseOnDestroyObserver(private val closeable: SubscriptionReceiveChannel<*>) : LifecycleObserver {

    /**
     * The lifecycle calls this through the annotation once the observer is registered, so no
     * manual call is needed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (!closeable.isClosedForReceive) {
            closeable.close()
        }
    }
}
