/*
 * Shared DiffUtil callback for a mixed list of section headers and items. Two headers are the same
 * item when their names match, but they never count as unchanged. Every other pair is cast to T
 * and handed to the three abstract hooks. getChangePayload returns a Bundle of the changed fields,
 * which a binder can apply without a full rebind.
 */
package app.list.diff

import android.os.Bundle
import android.support.v7.util.DiffUtil
import app.gallery.thumbs.list.ItemModel

abstract class ItemDiffCallback<T : ItemModel> : DiffUtil.ItemCallback<ItemModel>() {

    abstract fun areIdsEqual(oldItem: T, newItem: T): Boolean

    abstract fun areNamesEqual(oldItem: T, newItem: T): Boolean

    abstract fun putChanges(bundle: Bundle, oldItem: T, newItem: T): Bundle

    //Note : Should only compare properties that will visually
    // change list items if a bind() is called without a payload
    override fun areContentsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
        return when {
            oldItem is ItemModel.TagView && newItem is ItemModel.TagView -> {
                // Tag rows are compared here directly on thumbnailId, so areIdsEqual is never
                // reached for them.
                oldItem.tag.thumbnailId == newItem.tag.thumbnailId
            }
            // Returning false makes matched headers rebind, and their new name is carried in the
            // payload.
            oldItem is ItemModel.SectionView || newItem is ItemModel.SectionView -> {
                false
            }
            else -> {
                areIdsEqual(oldItem as T, newItem as T)
            }

        }
    }

    override fun areItemsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
        return if (oldItem is ItemModel.SectionView && newItem is ItemModel.SectionView) {
            oldItem.name == newItem.name
        }else if (oldItem is ItemModel.SectionView || newItem is ItemModel.SectionView){
            false
        } else {
            areNamesEqual(oldItem as T, newItem as T )
        }
    }

    override fun getChangePayload(oldItem: ItemModel, newItem: ItemModel): Any? {
        val bundle = Bundle()

        when {
            // The header payload always carries the new name under ITEM_NAME, even when the name
            // is unchanged.
            oldItem is ItemModel.SectionView && newItem is ItemModel.SectionView -> {
                bundle.putString("ITEM_NAME", newItem.name)
            }
            oldItem is ItemModel.SectionView || newItem is ItemModel.SectionView -> {

            }
            else -> {
                putChanges(bundle, oldItem as T, newItem as T)
            }
        }
        return bundle
    }
}
