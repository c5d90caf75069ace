/*
 * Handles taps on the tags toolbar menu. The refresh item calls the activity view model's
 * triggerRefresh, and every click, matched or not, returns true to mark it consumed.
 */
package app.album.fragment

import android.support.v7.widget.Toolbar
import android.view.MenuItem
import app.album.fragment.TagsFragment.Companion.getActivityViewModel
import com.mimero.android.R

class ToolbarMenuListener(private val fragment: TagsFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(it: MenuItem): Boolean {
        when (it.itemId) {
            R.id.action_refresh -> getActivityViewModel(fragment).triggerRefresh()
        }
        return true
    }
}
