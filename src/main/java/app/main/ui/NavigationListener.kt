/*
 * Maps bottom-navigation selections to ViewPager pages: albums go to 0, photos to 1 and tags to 2.
 * The search button runs the controller's pendingAction instead, if one is set.
 */
package app.main.ui

import android.support.design.widget.BottomNavigationView
import android.view.MenuItem
import com.mimero.android.R
import com.mimero.android.ui.view.ViewPager

class NavigationListener(
        private val owner: NavigationController
): BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {

        val position = when(menuItem.itemId){
            R.id.action_albums -> 0
            R.id.action_photos -> 1
            R.id.action_tags -> 2
            R.id.action_search_button -> {
                owner.pendingAction?.invoke()
                null
            }
            else -> null
        }

        val viewPager = owner.activity.findViewById<ViewPager>(R.id.viewpager)

        // A null position, from the search button or an unknown id, falls back to page 1.
        // Returning true shows the item as selected.
        viewPager.setCurrentItem(position ?: 1)

        return true
    }
}
