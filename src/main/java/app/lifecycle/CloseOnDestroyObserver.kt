package app.lifecycle

import a.a.b.Lifecycle
import a.a.b.LifecycleObserver
import a.a.b.OnLifecycleEvent
import i.a.a.b.a_2
import i.a.a.b.z
import i.a.a.e.g_2

/**
 * The wrapped value must also be an a_2 and a g_2, or the casts throw. Close is skipped once j()
 * returns true.
 */
internal class CloseOnDestroyObserver(private val closeable: z) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (!(closeable as a_2).j()) {
            (closeable as g_2).close()
        }
    }
}
