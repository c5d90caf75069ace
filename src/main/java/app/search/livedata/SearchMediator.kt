package app.search.livedata

import a.a.b.t
import android.arch.lifecycle.LiveData

abstract class SearchMediator<T>(initialValue: LiveData<T>): t<T>() {

    /* Inner var that can be overwritten
     */
    private var source: LiveData<T> = initialValue

    init {
        a(source, InitialSourceObserver(this))
    }

    /*
     * detaches the current source and
     * starts following the given one
     */
    fun setSource(value: LiveData<T>){
        val oldSource = this.source
        // The old source's entry is taken out of k first. The ?. skips a() when k held no entry
        // for it.
        this.k.remove(oldSource)?.a()

        a(value, SourceUpdateObserver(this))
        // source is reassigned only after a() returns for the new value.
        this.source = value
    }

}
