/*
 * Adds query-driven searching to SearchMediator: each QueryLiveData value goes to the subclass's
 * handleQuery.
 */
package app.search.livedata

import android.arch.lifecycle.LiveData
import app.ui.viewmodel.livedata.QueryLiveData

abstract class SearchLiveData<T>(initValue: LiveData<T>): SearchMediator<T>(initValue) {

    fun search(currentSearch: QueryLiveData){
        try{
            this.addSource(currentSearch, SearchQueryObserver(this))
        }catch (e: IllegalArgumentException){
            return
        }
    }

    abstract fun handleQuery(query: String?)


}
