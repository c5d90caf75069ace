package app.search.livedata

import a.a.b.w

/**
 * Forwards every query string it receives straight to its owner's handleQuery.
 */
class SearchQueryObserver<T>(
        private val owner: SearchLiveData<T>
): w<String> {

    override fun a(value: String){
        owner.handleQuery(value)
    }

}
