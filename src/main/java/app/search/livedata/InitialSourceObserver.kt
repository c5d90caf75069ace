/*
 * Copies each value of a mediator's initial source into the mediator.
 */
package app.search.livedata

import android.arch.lifecycle.Observer

class InitialSourceObserver<T>(
        private val mediator: SearchMediator<T>
): Observer<T> {


    override fun onChanged(value: T?) {
        mediator.value = value
    }
}
