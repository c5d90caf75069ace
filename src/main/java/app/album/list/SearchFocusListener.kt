/*
 * Reacts to the album name field gaining or losing focus. On loss it turns off touch focus and
 * hides the keyboard. The count text is hidden while the field has focus, and the overlay and edit
 * options are hidden on every change.
 */
package app.album.list

import android.support.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.util.hideKeyboard

class SearchFocusListener(private val holder: AlbumAdapter.ViewHolder) : android.view.View.OnFocusChangeListener {

    override fun onFocusChange(v: android.view.View?, hasFocus: Boolean) {
        if (!hasFocus) {
            holder.nameEdit.isFocusableInTouchMode = false
            holder.nameEdit.hideKeyboard()
        }
        TransitionManager.beginDelayedTransition(holder.countText.parent as ViewGroup, null)
        holder.countText.visibility = if (hasFocus) View.GONE else View.VISIBLE
        holder.overlay.visibility = View.GONE
        holder.editOptions.visibility = View.GONE
    }

}
