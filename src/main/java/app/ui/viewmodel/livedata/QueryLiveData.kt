package app.ui.viewmodel.livedata

import android.arch.lifecycle.LiveData

/**
 * Typed holder for a query string, set through handleQuery.
 */
class QueryLiveData : LiveData<String>()
{

    /**
     * The search view's current text becomes the query that the pages' loaders follow.
     */
    fun handleQuery(query: String?) {
        value = query
    }
}
