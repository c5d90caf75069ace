/*
 * Forwards each value of a source set through setSource into its mediator.
 */
package app.search.livedata

import android.arch.lifecycle.Observer

class SourceUpdateObserver<T>(
        private val mediator: SearchMediator<T>
): Observer<T>{

    override fun onChanged(value: T?) {
        mediator.value = value
    }

}
