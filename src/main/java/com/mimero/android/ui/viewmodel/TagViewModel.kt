package com.mimero.android.ui.viewmodel

import android.app.Application
import android.arch.lifecycle.MediatorLiveData
import app.gallery.thumbs.list.ItemModel
import app.ui.viewmodel.TagListObserver
import app.ui.viewmodel.livedata.TagQueryLiveData
import com.mimero.android.ui.viewmodel.base.BaseViewModel
import i.a.a.U

class TagViewModel(application: Application) : BaseViewModel(application) {
    private val tagRepository = app().tagCatalog()
    private var subscription: U? = null
    val tagsLiveData = MediatorLiveData<ArrayList<ItemModel>>()

    /**
     * Attached once, at construction. A later createTagLoader call returns a fresh loader that
     * tagsLiveData does not observe.
     */
    init {
        tagsLiveData.addSource(createTagLoader(), TagListObserver(this))
    }

    fun createTagLoader(): TagQueryLiveData = TagQueryLiveData(tagRepository)

}
