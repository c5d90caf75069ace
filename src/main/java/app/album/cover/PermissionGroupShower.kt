/*
 * Reveals the permission-request group with an animated transition one second after show() is
 * called from a coroutine.
 */
package app.album.cover

import android.support.transition.TransitionManager
import android.support.constraint.Group
import android.view.View
import android.view.ViewGroup
import com.mimero.android.R
import com.mimero.android.ui.activity.MainActivity
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.delay
import java.util.concurrent.TimeUnit

internal class PermissionGroupShower(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) {
    suspend fun show() {
        // Wait one second before showing the permission request
        delay(1L, TimeUnit.SECONDS)
        // The cast assumes the cached view with this id is a constraint Group; a view of any other
        // type throws ClassCastException.
        val layoutPermissionRequest = activity.findCachedViewById(R.id.group_permission_request) as Group
        // The transition must begin before the visibility change so the parent captures the old
        // layout and animates the change.
        TransitionManager.beginDelayedTransition(layoutPermissionRequest.parent as ViewGroup)
        layoutPermissionRequest.visibility = View.VISIBLE
    }
}
