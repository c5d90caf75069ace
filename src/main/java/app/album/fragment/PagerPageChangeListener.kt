/*
 * On each page change, shows the search button only on the thumbnails page and only while search
 * is closed. It also slides the target view to the screen x of the navigation item at the same
 * position.
 */
package app.album.fragment

import android.support.v4.view.ViewPager
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.FloatingActionButton
import android.view.View
import com.mimero.android.R
import com.miguelcatalan.materialsearchview.MaterialSearchView

class PagerPageChangeListener(
    private val fragment: PagerFragment,
    private val target: View?
) : ViewPager.SimpleOnPageChangeListener() {

  /**
   * Both views are looked up once, when the listener is built; a missing activity or view leaves
   * them null, and the calls on them then do nothing.
   */
  private val fab = fragment.activity?.findViewById<FloatingActionButton>(R.id.action_search_fab)
  private val searchView = fragment.activity?.findViewById<MaterialSearchView>(R.id.search_view)

  override fun onPageSelected(position: Int) {
    val isSearchOpen = searchView?.isSearchOpen ?: false
    when (position) {
      1 -> if (!isSearchOpen) fab?.show()
      else -> fab?.hide()
    }

    // Slide the indicator under the navigation item of the selected page.
    fragment.activity?.findViewById<BottomNavigationView>(R.id.navigator)?.menu
        ?.getItem(position)?.itemId
        ?.let { fragment.activity?.findViewById<View>(it) }
        ?.let {
          target ?: return
          with(target) {
            // clearAnimation stops any slide still running, so a quick page change starts the 200
            // ms move from wherever the view is.
            clearAnimation()
            val coordinates = IntArray(2)
            it.getLocationOnScreen(coordinates)
            animate().x(coordinates[0].toFloat()).setDuration(200).start()
          }
        }
  }
}
