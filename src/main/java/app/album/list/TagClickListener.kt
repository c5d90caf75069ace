/*
 * Passes the clicked row's tag to the listener, and does nothing when no listener was given.
 */
package app.album.list

import app.gallery.thumbs.list.ItemModel as ViewType

class TagClickListener(private val holder: TagAdapter.TagViewHolder, private val listener: TagAdapter.OnClickListener?) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        listener?.onClick((holder.item as ViewType.TagView).tag)
    }

}
