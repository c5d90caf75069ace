/*
 * Maps toolbar item clicks to controller listener calls, and expands the action view for
 * add-album. Close chooses onLoadFinished while a selection shows and onLoadStarted otherwise, the
 * same order onBackPressed uses.
 */
package app.album.ui

import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.mimero.android.R

class ToolbarMenuClickListener(private val controller: AlbumActionsController, private val toolbar: Toolbar) : Toolbar.OnMenuItemClickListener {
	override fun onMenuItemClick(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.action_delete -> controller.listener.onViewClicked(toolbar)
			R.id.action_share -> controller.listener.onActivityReady(controller.fragment.activity!!)
			R.id.action_close -> {
				if (controller.actionsVisible) {
					controller.listener.onLoadFinished()
				} else {
					controller.listener.onLoadStarted()
				}
			}
			R.id.action_add_album -> item.expandActionView()
		}
		return true
	}
}
