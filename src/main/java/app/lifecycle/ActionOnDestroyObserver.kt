/*
 * Runs the given action when the observed lifecycle dispatches its ON_DESTROY event.
 */
package app.lifecycle

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

internal class ActionOnDestroyObserver(private val action: () -> Unit) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() = action.invoke()
}
