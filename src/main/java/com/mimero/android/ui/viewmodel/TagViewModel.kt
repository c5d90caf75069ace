/*
 * Builds a displayable tag list by feeding a tag query LiveData into a mediator, where
 * TagListObserver receives each result along with this view model.
 */
package com.mimero.android.ui.viewmodel

import android.app.Application
import android.arch.lifecycle.MediatorLiveData
import app.gallery.thumbs.list.ItemModel
import app.ui.viewmodel.TagListObserver
import app.ui.viewmodel.livedata.TagQueryLiveData
import com.mimero.android.ui.viewmodel.base.BaseViewModel
import kotlinx.coroutines.experimental.Job

class TagViewModel(application: Application) : BaseViewModel(application) {
    private val tagRepository = app().tagCatalog()
    internal var subscription: Job? = null
    val tagsLiveData = MediatorLiveData<ArrayList<ItemModel>>()
    val tagLoader = createTagLoader()

    init {
        // Runs after tagLoader's initializer because Kotlin runs initializers and init blocks in
        // declaration order.
        tagsLiveData.addSource(tagLoader, TagListObserver(this))
    }

    fun createTagLoader(): TagQueryLiveData = TagQueryLiveData(tagRepository)

}
