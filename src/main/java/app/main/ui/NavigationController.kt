package app.main.ui

import android.support.design.widget.AppBarLayout
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.FloatingActionButton
import com.mimero.android.R
import com.mimero.android.ui.activity.MainActivity

class NavigationController private constructor(
        val activity: MainActivity
): AppBarLayout.OnOffsetChangedListener {


    val navigationView: BottomNavigationView = activity.findViewById(R.id.navigator)
    val searchFab: FloatingActionButton = activity.findViewById(R.id.action_search_fab)
    /**
     * Stays 0 until NavigationHeightUpdater has run.
     */
    var navHeight = 0f

    var pendingFlag = false
    /**
     * Invoked by NavigationListener when the search button is picked. When null, nothing runs.
     */
    var pendingAction: (()-> Unit)? = null

    /**
     * Set once MainActivity has registered this controller with the app bar.
     */
    var attached = false

    /**
     * The height read is posted because the view has no size until it has been laid out.
     */
    init {
        navigationView.setOnNavigationItemSelectedListener(NavigationListener(this))

        // runs on main thread
        navigationView.post(NavigationHeightUpdater(this))
    }


    /**
     * Slides the navigation bar and the search button down by the share of the app bar that has
     * scrolled away, and back up with it.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        if (range > 0) {
            val offset = navHeight * -verticalOffset / range
            navigationView.translationY = offset
            searchFab.translationY = offset
        }
    }

    companion object {
        fun create(activity: MainActivity): NavigationController {
            return NavigationController(activity)
        }

    }


}
