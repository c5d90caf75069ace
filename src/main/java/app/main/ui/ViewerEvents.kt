/*
 * Declares callbacks that a viewer sends for activity readiness, clicks and loading, plus an
 * asynchronous lookup of photo info by string id.
 */
package app.main.ui

import android.app.Activity
import android.view.View
import app.util.FileResult
import kotlinx.coroutines.experimental.Deferred

interface ViewerEvents {
    interface Listener {
        fun onActivityReady(activity: Activity)
        fun onViewClicked(view: View)
        fun requestPhotoInfo(id: String): Deferred<FileResult>
        fun onLoadStarted()
        fun onLoadFinished()
    }
}
