/*
 * Drives the album fragment's toolbar. On construction it inflates the menu and wires the
 * add-album editor, the expand listener and the click listener. Afterwards it toggles the
 * selection action group and the close item as selection and filter states change. Two flags share
 * the toolbar: actionsVisible marks a selection and isSearchExpanded marks an album or tag filter.
 * Album creation reads the typed name, awaits listener.requestPhotoInfo on the UI dispatcher and
 * reports the outcome in a snackbar. The fragment's view must already exist when the controller is
 * built, because init and the menu getter dereference it with !!.
 */
package app.album.ui

import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import app.lifecycle.cancelJobOnDestroy
import app.main.ui.SearchController
import app.main.ui.ViewerEvents
import app.main.ui.attachToolbarScroll
import app.util.FileResult
import com.mimero.android.R
import com.mimero.android.ui.activity.MainActivity
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

/**
 * Built only through createAlbumController, which hands it out typed as ViewerEvents.
 */
class AlbumActionsController private constructor(
	internal val fragment: Fragment,
	internal val listener: ViewerEvents.Listener
) : ViewerEvents {

	internal var actionsVisible: Boolean = false
		set(value) {
			// Acts only on a real change, so setting the same value twice leaves the menu
			// untouched.
			if (field != value) {
				if (value) {
					menu.let {
						it.setGroupVisible(R.id.group_actions, true)
						setCloseVisible(true)
					}
				} else {
					// With a filter still active, resetActions hides the group but keeps close
					// visible, so the filter can still be cleared.
					if (isSearchExpanded) {
						resetActions()
					} else {
						menu.apply {
							setGroupVisible(R.id.group_actions, false)
							findItem(R.id.action_add_album).collapseActionView()
						}.also { setCloseVisible(false) }
					}
				}
			}
			field = value
		}

	private var isSearchExpanded = false

	/**
	 * True while an album or tag filters the grid (TitleObserver); the close item then clears it.
	 */
	internal var searchExpanded: Boolean
		get() = isSearchExpanded
		set(value) {
			// Changing this property alone updates no menu item; setSearchMode also updates the
			// close item.
			isSearchExpanded = value
		}

	/**
	 * The activity's search bar, closed when the filter yields no list.
	 */
	internal val searchController: SearchController
		get() = MainActivity.getMainActionBar(fragment.activity as MainActivity)

	fun setActionsVisible(visible: Boolean) {
		actionsVisible = visible
	}

	/**
	 * Shows the close item for a filter, unless the selection actions already show it.
	 */
	fun setSearchMode(enabled: Boolean) {
		isSearchExpanded = enabled
		// Example: with actionsVisible true, setSearchMode(false) leaves the close item showing
		// for the selection.
		if (!actionsVisible) setCloseVisible(enabled)
	}

	/**
	 * Back does what close does: it clears the selection, else the album or tag filter.
	 */
	fun onBackPressed(): Boolean {
		// The selection is checked first, so with both a selection and a filter active one press
		// takes only the selection branch.
		if (actionsVisible) {
			listener.onLoadFinished()
			return true
		}
		if (isSearchExpanded) {
			listener.onLoadStarted()
			return true
		}
		// False reports the back press as unhandled.
		return false
	}

	/**
	 * Looked up on every access from the current fragment view; this throws if the view is null.
	 */
	private val menu: Menu get() = fragment.view!!.findViewById<Toolbar>(R.id.toolbar_fragment).menu

	init {
		// The menu must be inflated before the add-album item and its action view can be found
		// below.
		val toolbar = fragment.view!!.findViewById<Toolbar>(R.id.toolbar_fragment).also {
			it.visibility = View.VISIBLE
			it.inflateMenu(R.menu.thumbnails_menu)
		}
		val item = toolbar.menu.findItem(R.id.action_add_album)
		val actionView = item.actionView
		val editView = actionView.findViewById<EditText>(R.id.edit_add_album)
		editView.setOnEditorActionListener(AlbumNameEditorListener(item, editView, this))
		// This is the same item as item above, reached through the menu getter.
		val album = menu.findItem(R.id.action_add_album)
		album.setOnActionExpandListener(AddAlbumExpandListener(this, editView))
		toolbar.setOnMenuItemClickListener(ToolbarMenuClickListener(this, toolbar))
		toolbar.attachToolbarScroll(fragment.view!!.findViewById<RecyclerView>(R.id.recycler))
	}

	private fun setCloseVisible(visible: Boolean) {
		menu.findItem(R.id.action_close).isVisible = visible
	}

	internal fun resetActions() {
		menu.apply {
			setGroupVisible(R.id.group_actions, false)
			findItem(R.id.action_add_album).collapseActionView()
		}
		menu.setGroupVisible(R.id.group_actions, false)
		// Close stays visible after a reset, so a still-active filter can be cleared.
		setCloseVisible(true)
	}

	fun createAlbum(menuItem: MenuItem, editView: EditText) {
		val text = editView.text.toString()
		// An empty name only shows an error hint and sends no request.
		if (text.isEmpty()) {
			editView.hint = fragment.getString(R.string.hint_error_empty)
		} else {
			launch(UI) {
				val deferred = listener.requestPhotoInfo(text)
				// Both the deferred and the launched job are tied to the fragment's destruction,
				// so leaving the fragment cancels the pending request.
				deferred.cancelJobOnDestroy(fragment)
				val result = deferred.await()
				// Example: the text Trip with AlreadyExists gives "Trip already exists"; Exception
				// and Fail share one message.
				val message = when (result) {
					is FileResult.AlreadyExists -> buildString { append(text); append(" already exists") }
					is FileResult.Exception,
					is FileResult.Fail -> buildString { append(text); append(" couldn't be added") }
					is FileResult.Success -> {
						// Only on success does the selection end and the name field collapse; on
						// any other result the field stays open for another try.
						listener.onLoadFinished()
						menuItem.collapseActionView()
						buildString { append(text); append(" was added") }
					}
				}
				val view = fragment.view!!.findViewById<RecyclerView>(R.id.recycler)
				Snackbar.make(view, message, Snackbar.LENGTH_SHORT).apply {
					setActionTextColor(ContextCompat.getColor(view.context!!, R.color.colorPrimaryLight))
				}.show()
			}.cancelJobOnDestroy(fragment)
		}
	}

	companion object {
		fun createAlbumController(fragment: Fragment, listener: ViewerEvents.Listener): ViewerEvents = AlbumActionsController(fragment, listener)
	}
}

/**
 * Closes the activity's search bar through its search view.
 */
internal fun SearchController.dismiss() = searchView.closeSearch()
