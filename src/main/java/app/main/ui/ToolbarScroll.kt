/*
 * Hooks this toolbar's slide animation to a list's scrolling; the list must use a
 * LinearLayoutManager, or the cast throws.
 */
package app.main.ui

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar

fun Toolbar.attachToolbarScroll(view: RecyclerView) {
    val scrollView: LinearLayoutManager = view.layoutManager as LinearLayoutManager

    view.addOnScrollListener(
        ToolbarScrollListener(
            this, scrollView
        )
    )
}
