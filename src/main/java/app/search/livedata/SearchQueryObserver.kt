/*
 * Passes each query string, possibly null, to the owner's handleQuery.
 */
package app.search.livedata

import android.arch.lifecycle.Observer

class SearchQueryObserver<T>(
        private val owner: SearchLiveData<T>
): Observer<String> {

    override fun onChanged(value: String?){
        owner.handleQuery(value)
    }

}
