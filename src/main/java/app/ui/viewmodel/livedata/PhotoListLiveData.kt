/*
 * Photo list live data whose only source is picked once, at construction. An id selects
 * photosForIdWithTags and no id selects photosWithTags. Tags are spread into the call only when a
 * tag filter is given.
 */
package app.ui.viewmodel.livedata

import app.model.entity.media.MediaPhoto
import app.vocabulary.store.LongKeyedLibrary
import app.album.repository.LocalPhotoRepository
import app.search.livedata.SearchMediator

// An id of -1 queries without an id; a single empty tag means no tag filter.
class PhotoListLiveData(photoRepo: LongKeyedLibrary, id: Long, query: String?, vararg withTags: String) : SearchMediator<List<MediaPhoto>>(
        if (id == -1L) {
            /**
             * An empty withTags array fails the size check, so it takes the spread branch with no
             * tags passed.
             */
            if (withTags.size == 1 && withTags[0] == "")
                (photoRepo as LocalPhotoRepository).photosWithTags(query)
            else
                (photoRepo as LocalPhotoRepository).photosWithTags(query, *withTags)
        } else {
            if (withTags.size == 1 && withTags[0] == "")
                (photoRepo as LocalPhotoRepository).photosForIdWithTags(id, query)
            else
                (photoRepo as LocalPhotoRepository).photosForIdWithTags(id, query, *withTags)
        }
) {
}
