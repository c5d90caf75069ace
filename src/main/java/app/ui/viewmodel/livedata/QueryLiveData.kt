package app.ui.viewmodel.livedata

import android.arch.lifecycle.LiveData

/**
 * Typed holder for a query string; adds nothing to LiveData.
 */
class QueryLiveData : LiveData<String>()
