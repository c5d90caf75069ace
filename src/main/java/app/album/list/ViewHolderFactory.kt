/*
 * Creates album row holders that carry the adapter's listener at creation time.
 */
package app.album.list

import android.view.View

class ViewHolderFactory(private val outer: AlbumAdapter) : Function1<View, AlbumAdapter.ViewHolder> {
    override fun invoke(view: View) = AlbumAdapter.ViewHolder(view, outer.listener)
}
