package app.search.livedata

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.LiveData

abstract class SearchMediator<T>(initialValue: LiveData<T>): MediatorLiveData<T>() {

    /* Inner var that can be overwritten
     */
    private var source: LiveData<T> = initialValue

    init {
        addSource(source, InitialSourceObserver(this))
    }

    /*
     * detaches the current source and
     * starts following the given one
     */
    fun setSource(value: LiveData<T>){
        val oldSource = this.source
        // The old source's entry is taken out of k first. The ?. skips a() when k held no entry
        // for it.
        removeSource(oldSource)

        addSource(value, SourceUpdateObserver(this))
        // source is reassigned only after a() returns for the new value.
        this.source = value
    }

}
