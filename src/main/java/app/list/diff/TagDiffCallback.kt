/*
 * Diff hooks for tag rows. A tag is the same item when its name matches, and its contents match
 * when thumbnailId matches. A changed thumbnailId is put in the payload under ITEM_ID.
 */
package app.list.diff

import android.os.Bundle
import app.gallery.thumbs.list.ItemModel

class TagDiffCallback: ItemDiffCallback<ItemModel>() {

    override fun areIdsEqual(oldItem: ItemModel, newItem: ItemModel): Boolean {
        val old = oldItem as ItemModel.TagView
        val new = newItem as ItemModel.TagView
        return old.tag.thumbnailId == new.tag.thumbnailId
    }

    override fun areNamesEqual(oldItem: ItemModel, newItem: ItemModel): Boolean {
        val old = oldItem as ItemModel.TagView
        val new = newItem as ItemModel.TagView
        return old.tag.name == new.tag.name
    }

    override fun putChanges(bundle: Bundle, oldItem: ItemModel, newItem: ItemModel): Bundle {
        val old = oldItem as ItemModel.TagView
        val new = newItem as ItemModel.TagView

        // When the thumbnail is unchanged, the bundle comes back untouched and empty.
        if (old.tag.thumbnailId != new.tag.thumbnailId) {
            bundle.putLong("ITEM_ID", new.tag.thumbnailId)
        }

        return bundle
    }

}
