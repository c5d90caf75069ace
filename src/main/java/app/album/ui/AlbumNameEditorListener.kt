/*
 * Submits the typed album name to the controller when the keyboard reports the done action. It
 * returns true for every action, so other editor actions are consumed too.
 */
package app.album.ui

import android.view.KeyEvent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

class AlbumNameEditorListener(private val menuItem: MenuItem, private val editText: EditText, private val controller: AlbumActionsController) : TextView.OnEditorActionListener {
	override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			controller.createAlbum(menuItem, editText)
		}
		return true
	}
}
