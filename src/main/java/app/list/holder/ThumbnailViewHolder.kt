/*
 * Binds a thumbnail row. The listener loads the image into the image view, and the view is shrunk
 * and activated when the thumbnail is selected. Click and long-click handlers are attached once,
 * at construction, and read the position back from this holder.
 */
package app.list.holder

import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.ImageView
import app.album.list.ThumbnailListener
import app.diff.adapter.BaseViewHolder
import app.gallery.thumbs.list.ItemModel
import app.model.entity.media.Thumbnail
import app.util.setTranslationDp
import com.mimero.android.R

class ThumbnailViewHolder(
        view: View,
        val listener: Listener
) : BaseViewHolder<ItemModel>(view){

    interface Listener
    {
        fun onLoadThumbnail(thumbnail: Thumbnail, image: ImageView)

        fun isSelected(thumbnail: Thumbnail): Boolean
    }

    val tag = this.javaClass.simpleName
    internal val thumbnailView: AppCompatImageView = view.findViewById(R.id.image_thumbnail)

    init {
        thumbnailView.setTranslationDp(1)
        itemView.setOnClickListener(ThumbnailClickListener(this))
        itemView.setOnLongClickListener(ThumbnailLongClickListener(this))
    }

    override fun onBind(item: ItemModel) {
        if (item is ItemModel.ThumbnailView) {
            val thumbnailListener = listener as ThumbnailListener
            thumbnailListener.onLoadThumbnail(item.thumbnail, thumbnailView)

            // A selected thumbnail is drawn at 90 percent scale and activated, and an unselected
            // one at full size and not activated, so a reused view never keeps a stale selection
            // look.
            val (scale, isActivated) = if (thumbnailListener.isSelected(item.thumbnail)) 0.9f to true
                    else 1f to false

            thumbnailView.scaleX = scale
            thumbnailView.scaleY = scale
            thumbnailView.isActivated = isActivated
        }
    }

    override fun onRecycle() {
        thumbnailView.clearAnimation()
        thumbnailView.setImageBitmap(null)
    }
}
