package app.lifecycle

import a.a.b.Lifecycle
import a.a.b.LifecycleObserver
import a.a.b.LifecycleOwner
import a.a.b.OnLifecycleEvent
import android.util.Log
import e.b.b.c_2
import i.a.a.Job
import i.a.a.Z

/**
 * Registers an ON_DESTROY observer on the owner's lifecycle. j() runs only while k() is false.
 */
fun c_2.disposeOnDestroy(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.a(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            if (!k()) {
                j()
            }
        }
    })
}

/**
 * Returns the same job so the call can be chained. On ON_DESTROY the job must also be a Z, and a()
 * runs only while g() is false.
 */
fun <T : Job> T.cancelJobOnDestroy(lifecycleOwner: LifecycleOwner): T {
    lifecycleOwner.lifecycle.a(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            Log.d("Job", "Cancelled on Destroy")
            if (!(this@cancelJobOnDestroy as Z).g()) {
                this@cancelJobOnDestroy.a()
            }
        }
    })

    return this
}
