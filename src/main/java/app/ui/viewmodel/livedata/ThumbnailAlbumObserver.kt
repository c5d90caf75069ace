/*
 * A chosen album sets the title, clears the tag, marks loading and shows that album's thumbnails
 * under the current query; a null album changes nothing.
 */
package app.ui.viewmodel.livedata

import android.arch.lifecycle.Observer
import app.model.entity.Album
import app.album.repository.ThumbnailRepository

internal class ThumbnailAlbumObserver(private val thumbnailViewModel: ThumbnailListLiveData) : Observer<Album> {
    override fun onChanged(album: Album?) {
        album?.let {
            thumbnailViewModel.queryTrigger.value = it.name
            // The tag observer ignores this null, so clearing the tag does not loop back.
            thumbnailViewModel.currentTag?.handleTag(null)
            thumbnailViewModel.loading = true
            thumbnailViewModel.source = (thumbnailViewModel.thumbnailRepo as ThumbnailRepository).thumbnailsForIdWithTags(it.id, thumbnailViewModel.query)
        }
    }
}
