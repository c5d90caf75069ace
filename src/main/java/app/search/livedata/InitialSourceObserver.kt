package app.search.livedata

import a.a.b.w

/**
 * Passes each value from the initial source, registered in SearchMediator's init, to the
 * mediator's b.
 */
class InitialSourceObserver<T>(
        private val mediator: SearchMediator<T>
): w<T> {


    override fun a(value: T) {
        mediator.b(value)
    }
}
