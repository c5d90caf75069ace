/*
 * Takes the result of a thumbnail filter and applies it to the fragment. For a non-null list it
 * shows the empty-state message, titled with the selected album if there is one. It then moves the
 * filter's loading flag into pinchZoom. A null list collapses the search and empties the list;
 * otherwise LoadThumbnailsCoroutine is started on the Default dispatcher. That coroutine and
 * SubmitItemsCoroutine reach fragment and items back through this object.
 */
package app.album.fragment

import app.album.ui.AlbumActionsController
import app.album.ui.dismiss
import app.util.asyncBound
import com.mimero.android.R
import app.model.entity.media.Thumbnail
import kotlinx.coroutines.experimental.Dispatchers
import kotlinx.coroutines.experimental.CoroutineScope

class ApplyFilterCoroutine(val fragment: ThumbnailFragment, val items: List<Thumbnail>?) {

    suspend fun invoke(scope: CoroutineScope) {
        if (items != null) {
            val album = fragment.activityViewModelOf().albumSelection.value
            val title = if (album != null) {
                "${fragment.requireContext().resources.getString(R.string.title_empty_search_thumbnails_in_album)} in ${album.name}"
            } else {
                fragment.requireContext().resources.getString(R.string.title_empty_search_thumbnails)
            }
            fragment.showEmptyMessageFor(items, title)
        }
        fragment.run {
            binding.run {
                viewModelOf().filterState.run {
                    // pinchZoom is true only if a load was in progress, and that flag is cleared
                    // at the same step: isLoading true gives pinchZoom true and isLoading false.
                    pinchZoom = if (isLoading) {
                        isLoading = false
                        true
                    } else {
                        false
                    }
                }
                if (items == null) {
                    (controllerOf() as AlbumActionsController).run {
                        if (searchExpanded) {
                            searchController.dismiss()
                        }
                    }
                    binding.submitList(null)
                } else {
                    // Adding Dispatchers.Default to the scope's context keeps loadTags off the
                    // main thread; the result comes back on UI inside LoadThumbnailsCoroutine.
                    this@ApplyFilterCoroutine.fragment.asyncBound(scope.coroutineContext + Dispatchers.Default) {
                        LoadThumbnailsCoroutine(this@ApplyFilterCoroutine).invoke(this)
                    }
                }
            }
        }
    }

}
