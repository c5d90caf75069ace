/*
 * A Boolean callback for a LiveData that hides the splash layout with an animated transition once
 * the data has loaded. False values are ignored.
 */
package app.album.cover

import android.support.transition.AutoTransition
import android.support.transition.TransitionManager
import android.support.transition.TransitionSet
import android.arch.lifecycle.LiveData
import android.view.View
import android.view.ViewGroup
import com.mimero.android.R
import com.mimero.android.ui.activity.MainActivity

internal class SplashHider(
    private val liveData: LiveData<Boolean>,
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(isDataLoaded: Boolean) {
        // removeObservers(activity) removes every observer that this activity registered on the
        // LiveData, not just this one.
        if (isDataLoaded) {
            // Stop observing once the data has loaded
            liveData.removeObservers(activity)

            val splashLayout: View = activity.findCachedViewById(R.id.layout_splash)
            val transition: TransitionSet = AutoTransition()
            // Adding the splash layout as the only target keeps its siblings from being animated.
            transition.addTarget(splashLayout)
            val sceneRoot = splashLayout.parent as ViewGroup
            // This is called before setting GONE so the scene root records the visible state and
            // animates the change.
            TransitionManager.beginDelayedTransition(sceneRoot, transition)
            splashLayout.visibility = View.GONE
        }
    }
}
