/*
 * Ties RxJava disposables and coroutine jobs to an Android lifecycle. Each helper adds an observer
 * whose ON_DESTROY method releases the resource. Callers register right after starting the work
 * and need no teardown code of their own.
 */
package app.lifecycle

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.util.Log
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.experimental.Job

/**
 * Registers an ON_DESTROY observer on the owner's lifecycle. dispose() runs only while isDisposed is false.
 */
fun Disposable.disposeOnDestroy(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            if (!isDisposed) {
                dispose()
            }
        }
    })
}

/**
 * Returns the same job so the call can be chained. On ON_DESTROY cancel() runs only while the job
 * is not completed.
 */
fun <T : Job> T.cancelJobOnDestroy(lifecycleOwner: LifecycleOwner): T {
    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // The log line is written on every destroy, even when the job had already completed
            // and nothing is cancelled.
            Log.d("Job", "Cancelled on Destroy")
            if (!this@cancelJobOnDestroy.isCompleted) {
                this@cancelJobOnDestroy.cancel()
            }
        }
    })

    return this
}

/**
 * Plain-function form, exported to Java as cancelOnDestroy; asyncBound and launchBound in app.util
 * call it.
 */
@JvmName("cancelOnDestroy")
fun <T : Job> cancelJobOnDestroy(job: T, lifecycleOwner: LifecycleOwner) = job.cancelJobOnDestroy(lifecycleOwner)
