/*
 * Shows a strip of photo thumbnails, each forced to the width given at construction. submitList
 * replaces the whole list and redraws every row. Rows load their images through glideHelper, which
 * must be set before the first bind.
 */
package app.album.list

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.di.preferences.ImageLoader
import app.model.entity.media.MediaPhoto
import com.mimero.android.R

class ThumbnailAdapter(private val thumbnailWidth: Int) : RecyclerView.Adapter<ThumbnailAdapter.ViewHolder>() {

    lateinit var glideHelper: ImageLoader

    private val photos = ArrayList<MediaPhoto>()

    override fun getItemCount(): Int = photos.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val p = photos[position]
        // Both flags are set on each bind, so no earlier setting on the loader carries into this
        // load.
        glideHelper.run {
            isThumbnail = true
            isCircleCrop = false
            loadPhoto(holder.thumbnailView, p.mediaStoreId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_thumbnail_scroll, parent, false))

    fun submitList(newPhotos: List<MediaPhoto>) {
        photos.clear()
        photos.addAll(newPhotos)
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Relies on the layout params set by inflating with the parent. The params are
            // assigned back so the new width takes effect.
            val layoutParams = view.layoutParams
            layoutParams.width = thumbnailWidth
            view.layoutParams = layoutParams
        }

        val thumbnailView = view.findViewById<ImageView>(R.id.image_thumbnail_scroll)
    }
}
