package app.ui.viewmodel.livedata

import a.a.b.w
import app.model.entity.Album
import app.album.repository.ThumbnailRepository

internal class ThumbnailAlbumObserver(private val thumbnailViewModel: ThumbnailListLiveData) : w<Album> {
    /**
     * A null album is ignored. Otherwise the tag holder is passed null and thumbnails reload by
     * album id and current query.
     */
    override fun a(album: Album?) {
        album?.let {
            thumbnailViewModel.queryTrigger.b(it.name)
            thumbnailViewModel.currentTag?.b(null)
            thumbnailViewModel.loading = true
            thumbnailViewModel.source = (thumbnailViewModel.thumbnailRepo as ThumbnailRepository).thumbnailsForIdWithTags(it.id, thumbnailViewModel.query)
        }
    }
}
