/*
 * Shows the quick-scroll strip on press and hides it on lift unless a scroll is still running, in
 * which case QuickScrollListener hides it on idle.
 */
package app.main.ui

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View

class QuickScrollTouchListener(
    val recyclerView: RecyclerView,
    val controller: PhotoViewerController
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                controller.showQuickScrollView(recyclerView)
            }

            MotionEvent.ACTION_UP -> {
                if (!controller.scrolling) {
                    controller.hideQuickScroll(recyclerView)
                }
            }
        }

        // Returning false leaves the event unconsumed, so the RecyclerView still handles the drag.
        return false
    }

}
