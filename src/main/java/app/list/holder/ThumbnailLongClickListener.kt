/*
 * Handles a long press on a thumbnail row. It reads the adapter through the holder's listener,
 * looks up the item at the holder's current position and starts drag selection there.
 */
package app.list.holder

import android.view.View
import app.album.fragment.ThumbnailFragment
import app.album.list.ThumbnailListener
import app.gallery.thumbs.list.ItemListener
import app.gallery.thumbs.list.ItemModel
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView

class ThumbnailLongClickListener(
        val holder: ThumbnailViewHolder
): View.OnLongClickListener{

    override fun onLongClick(view: View): Boolean {
        val listener = holder.listener as ThumbnailListener
        val position = holder. adapterPosition

        val item = listener.adapter.getItem(position)
        if (item is ItemModel.ThumbnailView) {
            val itemListener = listener.adapter.itemListener
            if (itemListener != null) {
                itemListener as ItemListener.SimpleItemListener<*>
            }

            // Starts drag selection from the long-pressed item
            val fragmentListener = listener.adapter.fragmentListener
            // Drag selection starts only when the adapter has a fragment listener, which must be a
            // ThumbnailFragment whose recyclerView is a DragSelectRecyclerView.
            if (fragmentListener != null) {
                ((fragmentListener as ThumbnailFragment).recyclerView as DragSelectRecyclerView)
                        .setDragSelectActive(true, position)
            }
        }
        // Returning true consumes the press, even for header rows, so no click fires after it.
        return true
    }
}
