/*
 * Submits the loaded item list, which may be null, to the thumbnail fragment's binding;
 * LoadThumbnailsCoroutine calls it on the UI dispatcher.
 */
package app.album.fragment

import app.gallery.thumbs.list.ItemModel
import java.util.ArrayList

class SubmitItemsCoroutine(
    private val owner: LoadThumbnailsCoroutine,
    private val items: ArrayList<ItemModel>?
) {
    fun invoke() {
        owner.loader.fragment.binding.submitList(items)
    }
}
