/*
 * Base adapter for lists that mix section headers with one other row kind supplied by a subclass.
 * getItemViewType splits rows into two kinds: section rows get a fixed layout and a
 * SectionViewHolder, and all other rows get the subclass's layout and holder factory. Payload
 * updates are routed by key. The section name is applied here, and every other key goes to the
 * subclass's typed bindPayload, except on section holders, which ignore it.
 */
package app.gallery.thumbs.list

import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.list.holder.SectionViewHolder
import com.mimero.android.R
import app.diff.adapter.BaseListAdapter
import app.diff.adapter.BaseViewHolder

abstract class ItemAdapter<VH : Any>(diff: DiffUtil.ItemCallback<ItemModel>)
    : BaseListAdapter<ItemModel, BaseViewHolder<ItemModel>>(diff) {

    private val sectionLayoutId: Int = R.layout.item_section

    private val sectionHolderFactory: (View) -> SectionViewHolder
            = { SectionViewHolder(it) }

    final override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is ItemModel.SectionView -> TYPE_SECTION
            else -> TYPE_ITEM
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemModel> {
        val inflater = LayoutInflater.from(parent.context)

        // Create view and get holder
        val holder = when (viewType) {
            TYPE_SECTION -> sectionHolderFactory.invoke(
                    inflater.inflate(sectionLayoutId, parent, false))
            else -> getViewHolderFactory().invoke(
                    inflater.inflate(getLayoutId(), parent, false))
        }

        // Holders from getViewHolderFactory must be BaseViewHolder instances, or this cast throws
        // ClassCastException; the type argument itself is not checked.
        @Suppress("UNCHECKED_CAST")
        return holder as BaseViewHolder<ItemModel>
    }

    final override fun bindPayload(holder: BaseViewHolder<ItemModel>, bundle: Bundle, key: String) {
        when (key) {

            // Handle updating the name of the section
            ITEM_NAME_KEY -> if (holder is SectionViewHolder) {
                val newName = bundle.getString(ITEM_NAME_KEY)
                // The title is set only when the text differs, so an old name "Beach" and a new
                // name "Beach" leave the view untouched.
                if (holder.titleView.text != newName) {
                    holder.titleView.text = newName
                }
            } else {
                // An ITEM_NAME_KEY payload on a holder that is not a section still reaches the
                // subclass.
                @Suppress("UNCHECKED_CAST")
                bindPayload(holder as VH, bundle, key)
            }
            else -> if (holder !is SectionViewHolder) {
                @Suppress("UNCHECKED_CAST")
                bindPayload(holder as VH, bundle, key)
            }
        }
    }

    abstract fun bindPayload(holder: VH, bundle: Bundle, key: String)

    companion object {
        const val TYPE_SECTION = 0
        const val TYPE_ITEM = 1
        const val ITEM_NAME_KEY = "ITEM_NAME"
    }
}
