package app.diff.adapter

import android.arch.paging.PagedListAdapter
import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.album.list.AlbumAdapter

/**
 * Paged adapter that binds its items to [BaseViewHolder]s.
 *
 * @param <T> Type of the items this Adapter will receive.
 * @param <VH> A class that extends BaseViewHolder that will be used by the adapter.
 */
abstract class DataBindingAdapter<T : Any, VH : BaseViewHolder<in T>>(diffUtil: DiffUtil.ItemCallback<T>) : PagedListAdapter<T, VH>(diffUtil) {

    // The item layout and the holder made from it (AlbumAdapter gives both).
    abstract val layoutId: Int
    abstract val viewHolderFactory: (View) -> VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        getItem(position)?.let { boundItem ->
            holder.setItem(boundItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // This adapter must be an AlbumAdapter, whose factory and layout id create every view
        // holder.
        val albumAdapter = this as AlbumAdapter
        return albumAdapter.viewHolderFactory.invoke(
                LayoutInflater.from(parent.context).inflate(albumAdapter.layoutId, parent, false)
        ) as VH
    }

    /**
     * Only a Bundle in the first payload is applied as a partial update. Unknown keys are ignored,
     * and any other payload rebinds the whole item.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && (payloads[0] is Bundle)) {
            val bundle = payloads[0] as Bundle
            for (currentKey in bundle.keySet()) {
                // Partial updates require the holder to be an AlbumAdapter.ViewHolder.
                val albumHolder = holder as AlbumAdapter.ViewHolder
                when (currentKey) {
                    "PHOTO_COUNT" -> albumHolder.updatePhotoCount(bundle.getInt("PHOTO_COUNT"))
                    "NAME" -> albumHolder.updateName(bundle.getString("NAME"))
                    "PHOTO_ID" -> albumHolder.updatePhotoId(bundle.getLong("PHOTO_ID"))
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onViewRecycled(holder: VH) {
        holder.onRecycle()
    }

}
