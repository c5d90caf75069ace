/*
 * Click handler for the main action bar's search view: it opens the search when it is closed, or
 * shows the keyboard on its text field when it is already open.
 */
package app.album.cover

import android.view.View
import app.util.showSoftKeyboard
import com.mimero.android.R
import com.mimero.android.ui.activity.MainActivity

internal class SearchToggleClickListener(
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val actionBar = MainActivity.getMainActionBar(activity)
        val searchView = actionBar.searchView
        // Focus the open search field, otherwise open the search view
        if (searchView.isSearchOpen) {
            // The text field is looked up by id inside the search view on every click.
            searchView.findViewById<View>(R.id.searchTextView).showSoftKeyboard()
        } else {
            searchView.showSearch()
        }
    }
}
