/*
 * Creates tag holders tied to their adapter and hands each one the adapter's click listener at
 * creation time.
 */
package app.album.list

import android.view.View

class TagViewHolderFactory(private val owner: TagAdapter) : Function1<View, TagAdapter.TagViewHolder> {
    override fun invoke(view: View): TagAdapter.TagViewHolder {
        return owner.TagViewHolder(view = view, onClickListener = owner.onClickListener)
    }
}
