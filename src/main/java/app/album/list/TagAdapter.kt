/*
 * Lists tags with a thumbnail and a name, building holders through TagViewHolderFactory. Diff
 * payloads update only the changed name or thumbnail. Clicks reach onClickListener through
 * TagClickListener. Thumbnails load through the image loader, which setGlideHelper must supply
 * before any row binds.
 */
package app.album.list

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ImageView
import app.diff.core.ValueProvider
import app.di.preferences.ImageLoader
import app.list.diff.TagDiffCallback
import app.model.entity.media.Tag
import app.util.setTranslationDp
import com.mimero.android.R
import app.gallery.thumbs.list.ItemAdapter
import app.gallery.thumbs.list.ItemModel as ViewType

class TagAdapter : ItemAdapter<TagAdapter.TagViewHolder>(TagDiffCallback()) {

    interface OnClickListener {
        fun onClick(tag: Tag)
    }

    object Factory : ValueProvider<TagAdapter> {
        override fun get() = TagAdapter()
    }

    override fun getLayoutId() = R.layout.item_tag
    override fun onCurrentListChanged(currentList: MutableList<ViewType>) {
    }

    /**
     * The listener is read when each holder is created, so setting it later leaves existing rows
     * with the old listener.
     */
    var onClickListener: OnClickListener? = null
    lateinit var glideHelper: ImageLoader
        private set

    fun setGlideHelper(glideHelper: ImageLoader) {
        this.glideHelper = glideHelper
    }

    /**
     * Only the ITEM_NAME and ITEM_ID keys are applied; any other key leaves the row untouched.
     */
    override fun bindPayload(vh: TagViewHolder, payload: Bundle, key: String) {
        vh as TagViewHolder
        when (key) {
            "ITEM_NAME" -> vh.nameView.text = payload.getString("ITEM_NAME")
            "ITEM_ID" -> vh.setTagId(payload.getLong("ITEM_ID"))
        }
    }

    override fun getViewHolderFactory(): (view: View) -> app.diff.adapter.BaseViewHolder<ViewType> = TagViewHolderFactory(this)

    inner class TagViewHolder(
            view: View,
            onClickListener: OnClickListener?) : app.diff.adapter.BaseViewHolder<ViewType>(view) {

        val thumbnailView = view.findViewById<ImageView>(R.id.image_thumbnail)
        val nameView = view.findViewById<AppCompatTextView>(R.id.text_name)

        init {
            view.setOnClickListener(TagClickListener(this, onClickListener))
            thumbnailView.setTranslationDp(4)
        }

        fun setTagId(id: Long) {
            // Circle crop is switched on in the loader itself, and the flag stays set for the
            // loader's later loads.
            glideHelper.run {
                isCircleCrop = true
                loadPhoto(thumbnailView, id)
            }
        }

        override fun onBind(obj: ViewType) {
            if (obj is ViewType.TagView) {
                setTagId(obj.tag.thumbnailId)
                nameView.text = obj.tag.name
            }
        }

        // Clears the text and image so a reused row shows nothing stale before its next bind.
        override fun onRecycle() {
            nameView.text = ""
            thumbnailView.setImageBitmap(null)
        }
    }
}
