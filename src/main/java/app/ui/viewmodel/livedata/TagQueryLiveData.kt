/*
 * Search live data over tags that starts from tagsMatching(null) and replaces its source with
 * tagsMatching(query) for each new query.
 */
package app.ui.viewmodel.livedata

import app.model.entity.media.Tag
import app.vocabulary.store.StringKeyedCatalog
import app.album.repository.TagRepository
import app.search.livedata.SearchLiveData

class TagQueryLiveData(private val tagRepo: StringKeyedCatalog) : SearchLiveData<List<Tag>>((tagRepo as TagRepository).tagsMatching(null)) {

    override fun handleQuery(query: String?) {
        source = (tagRepo as TagRepository).tagsMatching(query)
    }
}
