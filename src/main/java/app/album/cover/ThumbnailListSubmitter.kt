/*
 * Hands a list of item models, which may be null, to the thumbnail chooser's adapter, reaching the
 * activity through the owning coroutine's observer.
 */
package app.album.cover

import app.gallery.thumbs.list.ItemModel
import com.mimero.android.ui.activity.ThumbnailChooserActivity

internal class ThumbnailListSubmitter(
    private val owner: SaveAlbumsCoroutine,
    private val items: ArrayList<ItemModel>?
) {
    suspend fun submit() {
        ThumbnailChooserActivity.getAdapter(owner.observer.activity).submitList(items)
    }
}
