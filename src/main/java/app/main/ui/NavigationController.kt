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
     * The height read is posted because the view has no size until it has been laid out.
     */
    init {
        navigationView.setOnNavigationItemSelectedListener(NavigationListener(this))

        // runs on main thread
        navigationView.post(NavigationHeightUpdater(this))
    }


    companion object {
        fun create(activity: MainActivity): NavigationController {
            return NavigationController(activity)
        }

    }


}
