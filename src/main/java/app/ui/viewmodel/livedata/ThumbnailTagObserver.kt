/*
 * A chosen tag sets the title, clears the album, marks loading and shows thumbnails with that tag
 * under the current query; a null tag changes nothing.
 */
package app.ui.viewmodel.livedata

import android.arch.lifecycle.Observer
import app.model.entity.media.Tag
import app.album.repository.ThumbnailRepository

internal class ThumbnailTagObserver(private val thumbnailViewModel: ThumbnailListLiveData) : Observer<Tag> {
    override fun onChanged(tag: Tag?) {
        tag?.let {
            thumbnailViewModel.queryTrigger.value = it.name
            // The album observer ignores this null, so clearing the album does not clear the tag
            // again.
            thumbnailViewModel.currentAlbum?.handleAlbum(null)
            thumbnailViewModel.loading = true
            thumbnailViewModel.source = (thumbnailViewModel.thumbnailRepo as ThumbnailRepository).thumbnailsWithTags(thumbnailViewModel.query, it.name)
        }
    }
}
