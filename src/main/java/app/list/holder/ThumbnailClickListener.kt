package app.list.holder

import android.app.Activity
import android.content.Intent
import android.view.View
import app.album.fragment.ThumbnailFragment
import app.album.list.ThumbnailListener
import app.gallery.thumbs.list.ItemModel
import com.mimero.android.ui.activity.ThumbnailChooserActivity

class ThumbnailClickListener(
        val holder: ThumbnailViewHolder
):View.OnClickListener{

    override fun onClick(view: View) {
        val listener = holder.listener as ThumbnailListener
        // The position is read when the click happens, so it reflects moves made since the last
        // bind.
        val position = holder. adapterPosition

        // While a selection is in progress a click toggles the item's selection
        if (listener.adapter.selection.isNotEmpty()) {
            listener.adapter.toggleSelection(position)
        } else {
            // Outside selection mode, a click on a non-thumbnail row such as a section does
            // nothing.
            val item = listener.adapter.getItem(position)
            if (item is ItemModel.ThumbnailView) {
                val thumbnail = item.thumbnail

                // Chooser mode: return the picked thumbnail to the caller
                val itemListener = listener.adapter.itemListener
                // The chooser result carries the thumbnail's MediaStore id and the chooser's album
                // id. The activity finishes right after setting it.
                if (itemListener != null) {
                    val chooserListener = itemListener as ThumbnailChooserActivity.ItemListener
                    val intent = Intent()
                    intent.putExtra("MEDIASTORE_ID", thumbnail.mediaStoreId)
                    intent.putExtra("ALBUM_ID", chooserListener.albumId)
                    chooserListener.activity.requireReferent().setResult(Activity.RESULT_OK, intent)
                    chooserListener.activity.requireReferent().finish()
                }

                // Browsing mode: open the thumbnail
                val fragmentListener = listener.adapter.fragmentListener
                if (fragmentListener != null) {
                    val fragment = fragmentListener as ThumbnailFragment
                    // Opens the viewer on the thumbnail's id, with the current album, tag and query.
                    fragment.startActivity(fragment.viewModel.createPhotoViewerIntent(fragment.requireContext(), thumbnail.id), null)
                }
            }
        }
    }
}
