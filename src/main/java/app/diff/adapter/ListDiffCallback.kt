package app.diff.adapter

import android.support.v7.util.DiffUtil

/**
 * Adapts the differ's item callback to two fixed lists. oldList is non-null here, because
 * submitList schedules a diff only when both lists are non-null.
 */
internal class ListDiffCallback<T>(val diffRunnable: DiffRunnable<T>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return diffRunnable.oldList!!.size
    }

    override fun getNewListSize(): Int {
        return diffRunnable.newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = diffRunnable.oldList!![oldItemPosition]
        val newItem = diffRunnable.newList[newItemPosition]

        // A null item and a non-null item are never treated as the same item.
        return if (oldItem != null && newItem != null) {
            diffRunnable.differ.config.diffCallback.areItemsTheSame(oldItem, newItem)
        } else oldItem == null && newItem == null
        // If both items are null we consider them the same.
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = diffRunnable.oldList!![oldItemPosition]
        val newItem = diffRunnable.newList[newItemPosition]
        if (oldItem != null && newItem != null) {
            return diffRunnable.differ.config.diffCallback.areContentsTheSame(oldItem, newItem)
        }
        if (oldItem == null && newItem == null) {
            return true
        }

        // There is an implementation bug if we reach this point. Per the docs, this
        // method should only be invoked when areItemsTheSame returns true. That
        // only occurs when both items are non-null or both are null and both of
        // those cases are handled above.
        throw AssertionError()
    }

    /**
     * Two null items are reported content-equal above, so DiffUtil does not request a payload for
     * them.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = diffRunnable.oldList!![oldItemPosition]
        val newItem = diffRunnable.newList[newItemPosition]

        if (oldItem != null && newItem != null) {
            return diffRunnable.differ.config.diffCallback.getChangePayload(oldItem, newItem)
        }

        // There is an implementation bug if we reach this point. A change payload is
        // only requested for items that are the same but whose contents differ, which
        // only occurs when both items are non-null, the only case handled above.
        throw AssertionError()
    }
}
