/*
 * Clears and focuses the add-album text field when its toolbar action view opens, and unfocuses it
 * when it closes; on open it also asks the controller to reset the selection actions.
 */
package app.album.ui

import android.view.MenuItem
import android.widget.EditText
import com.mimero.android.R

class AddAlbumExpandListener(private val controller: AlbumActionsController, private val editText: EditText) : MenuItem.OnActionExpandListener {
	override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
		editText.setText("")
		editText.requestFocus()
		controller.resetActions()
		return true
	}

	override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
		editText.clearFocus()
		// Restores the normal hint, since createAlbum swaps in an error hint after an empty
		// submit.
		editText.hint = controller.fragment.getString(R.string.hint_add_album)
		return true
	}

}
