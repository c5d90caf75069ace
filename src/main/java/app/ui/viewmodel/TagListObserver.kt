package app.ui.viewmodel

import a.a.b.w
import app.model.entity.media.Tag
import app.data.sections.TagSectionLoader
import com.mimero.android.ui.viewmodel.TagViewModel
import kotlinx.coroutines.experimental.launch

internal class TagListObserver<T>(private val viewModel: TagViewModel) : w<List<Tag>> {
    override fun a(tags: List<Tag>?) {
        val job = launch { viewModel.tagsLiveData.a(TagSectionLoader.buildSections(tags)) }
        // The old job is cancelled only after the new one starts, so subscription holds just the
        // newest.
        viewModel.subscription?.cancel()
        viewModel.subscription = job
    }
}
