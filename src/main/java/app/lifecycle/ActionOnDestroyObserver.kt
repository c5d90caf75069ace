package app.lifecycle

import a.a.b.Lifecycle
import a.a.b.LifecycleObserver
import a.a.b.OnLifecycleEvent

/**
 * Runs the action on every ON_DESTROY event of the lifecycle it is added to.
 */
internal class ActionOnDestroyObserver(private val action: () -> Unit) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() = action.invoke()
}
