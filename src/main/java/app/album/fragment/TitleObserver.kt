/*
 * Mirrors a search title into the toolbar. A non-null string becomes the title and turns search
 * mode and searchExpanded on; null restores "All Photos" and turns both off.
 */
package app.album.fragment

import android.arch.lifecycle.Observer
import android.support.v7.widget.Toolbar
import app.album.ui.AlbumActionsController
import com.mimero.android.R

class TitleObserver(private val owner: ThumbnailFragment) : Observer<String?> {
    override fun onChanged(it: String?) {
        val activity = (owner.controllerOf() as AlbumActionsController)
        if (it != null) {
            activity.run {
                // The controller's fragment must have a view here, or the !! throws.
                fragment.view!!.findViewById<Toolbar>(R.id.toolbar_fragment).title = it
                setSearchMode(true)
                searchExpanded = true
            }
        } else {
            activity.run {
                fragment.view!!.findViewById<Toolbar>(R.id.toolbar_fragment).title = "All Photos"
                setSearchMode(false)
                searchExpanded = false
            }
        }
    }
}
