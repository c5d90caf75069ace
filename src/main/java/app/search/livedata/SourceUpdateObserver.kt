package app.search.livedata

import a.a.b.w

/**
 * Same forwarding as InitialSourceObserver, used for every source set later through setSource.
 */
class SourceUpdateObserver<T>(
        private val mediator: SearchMediator<T>
): w<T>{

    override fun a(value: T) {
        mediator.b(value)
    }

}
