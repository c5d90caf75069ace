package app.ui.viewmodel.livedata

import a.a.b.w
import app.model.entity.media.Tag
import app.album.repository.ThumbnailRepository

internal class ThumbnailTagObserver(private val thumbnailViewModel: ThumbnailListLiveData) : w<Tag> {
    override fun a(tag: Tag?) {
        // A null tag is ignored. Otherwise the album holder is passed null and thumbnails filter
        // by the tag's name.
        tag?.let {
            thumbnailViewModel.queryTrigger.b(it.name)
            thumbnailViewModel.currentAlbum?.b(null)
            thumbnailViewModel.loading = true
            thumbnailViewModel.source = (thumbnailViewModel.thumbnailRepo as ThumbnailRepository).thumbnailsWithTags(thumbnailViewModel.query, it.name)
        }
    }
}
