/*
 * Animates the toolbar with a 4dp translation each time the list moves away from or back to its
 * first item, running the animation reversed on the return.
 */
package app.main.ui

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import app.util.ReverseInterpolator
import app.util.TranslationAnimation
import app.util.dpToPx

class ToolbarScrollListener(
    private val toolbar: Toolbar,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    /**
     * Starts false, so a first scroll that stays at the top still plays the reversed animation
     * once.
     */
    private var wasAtTop = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val atTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 0

        // Only a change in the at-top state animates; scrolling further down, or within the top,
        // does nothing.
        if (wasAtTop != atTop) {
            toolbar.apply {
                // Remove existing animations
                clearAnimation()

                // Animate the toolbar, reversed when scrolled back to the top
                val animSet = TranslationAnimation(this, dpToPx(4))
                if (atTop) {
                    animSet.interpolator = ReverseInterpolator()
                }
                animSet.duration = 100
                startAnimation(animSet)
            }
        }

        wasAtTop = atTop
    }
}
