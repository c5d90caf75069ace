package app.album.cover

import a.b.g.C
import a.b.g.F
import android.support.constraint.Group
import android.view.View
import android.view.ViewGroup
import com.mimero.android.R
import com.mimero.android.ui.activity.MainActivity
import i.a.a.H
import i.a.a.w
import java.util.concurrent.TimeUnit

internal class PermissionGroupShower(
    private val scope: w,
    private val activity: MainActivity
) {
    suspend fun show() {
        // Wait one second before showing the permission request
        H.a(1L, TimeUnit.SECONDS)
        // The group is looked up only after the one-second wait, not when show() is called.
        val layoutPermissionRequest = activity.findCachedViewById(R.id.group_permission_request) as Group
        // The transition starts on the parent before VISIBLE is set, so the group appears
        // animated.
        F.a(layoutPermissionRequest.parent as ViewGroup, null as C?)
        layoutPermissionRequest.visibility = View.VISIBLE
    }
}
