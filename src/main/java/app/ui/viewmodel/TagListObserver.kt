/*
 * Each change to the tag list launches a coroutine that builds the sections and posts them to
 * tagsLiveData. The job stored before is then cancelled, and the new job is kept in subscription.
 */
package app.ui.viewmodel

import android.arch.lifecycle.Observer
import app.model.entity.media.Tag
import app.data.sections.TagSectionLoader
import com.mimero.android.ui.viewmodel.TagViewModel
import kotlinx.coroutines.experimental.launch

internal class TagListObserver(private val viewModel: TagViewModel) : Observer<List<Tag>> {
    override fun onChanged(tags: List<Tag>?) {
        val job = launch { viewModel.tagsLiveData.postValue(TagSectionLoader.buildSections(tags)) }
        viewModel.subscription?.cancel()
        viewModel.subscription = job
    }
}
