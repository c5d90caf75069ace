/*
 * Answers thumbnail view holders from the adapter's state: images load through its glideHelper
 * after setThumbnail(true), and a thumbnail counts as selected when it is in selectedThumbnails.
 */
package app.album.list

import android.widget.ImageView
import app.list.holder.ThumbnailViewHolder
import app.model.entity.media.Thumbnail

class ThumbnailListener(val adapter: ThumbnailAdapter2)
    : ThumbnailViewHolder.Listener {

    override fun onLoadThumbnail(thumbnail: Thumbnail, image: ImageView) {
        with (adapter.glideHelper) {
            setThumbnail(true)
            loadPhotoPath(image, thumbnail.path)
        }
    }

    override fun isSelected(thumbnail: Thumbnail): Boolean {
        return thumbnail in adapter.selectedThumbnails
    }
}
