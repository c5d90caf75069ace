/*
 * Disables the activity's ViewPager paging when a drag-select finger action starts and re-enables
 * it when it ends; nothing happens if the fragment is detached or no pager is found.
 */
package app.album.fragment

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView
import com.mimero.android.R
import com.mimero.android.ui.view.ViewPager

class DragSelectListener(private val fragment: ThumbnailFragment) :
    DragSelectRecyclerView.FingerListener {
    override fun onDragSelectFingerAction(starting: Boolean) {
        fragment.activity
            ?.findViewById<ViewPager>(R.id.viewpager)
            ?.run { pagingEnabled = !starting }
    }
}
