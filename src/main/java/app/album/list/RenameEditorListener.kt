/*
 * Handles the Done key on an album name field: it drops focus, and if the text changed, it asks
 * the row's listener to rename the album.
 */
package app.album.list

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.model.entity.Album

class RenameEditorListener(val holder: AlbumAdapter.ViewHolder) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_DONE) {
            holder.nameEdit.clearFocus()
            if (view.text.toString() != (holder.item as Album).name)
                holder.listener?.renameAlbum(holder.item as Album, view.text.toString(),
                        RenameResultCallback(this))
        }
        // Returning false lets the default editor action still run.
        return false
    }
}
