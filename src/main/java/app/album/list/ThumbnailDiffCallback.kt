/*
 * Compares two thumbnail rows for list diffing: areNamesEqual matches them by thumbnail id,
 * areIdsEqual always passes, and putChanges leaves the payload bundle unchanged.
 */
package app.album.list

import android.os.Bundle
import app.list.diff.ItemDiffCallback
import app.gallery.thumbs.list.ItemModel

class ThumbnailDiffCallback : ItemDiffCallback<ItemModel>() {

    override fun areNamesEqual(oldItem: ItemModel, newItem: ItemModel): Boolean {
        // Both rows must be ThumbnailView models, because a section or tag row makes this cast
        // throw ClassCastException.
        oldItem as ItemModel.ThumbnailView
        newItem as ItemModel.ThumbnailView
        return oldItem.thumbnail.id == newItem.thumbnail.id
    }

    override fun areIdsEqual(oldItem: ItemModel, newItem: ItemModel): Boolean {
        oldItem as ItemModel.ThumbnailView
        newItem as ItemModel.ThumbnailView
        return true
    }

    override fun putChanges(bundle: Bundle,
                                  oldItem: ItemModel, newItem: ItemModel): Bundle {
        oldItem as ItemModel.ThumbnailView
        newItem as ItemModel.ThumbnailView
        return bundle
    }

}
