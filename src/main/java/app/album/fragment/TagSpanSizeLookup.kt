/*
 * Sizes grid cells by the adapter's view type at each position: type 0 spans fragment.spanCount
 * columns (5 in TagsFragment), and every other type takes one column.
 */
package app.album.fragment

import android.support.v7.widget.GridLayoutManager
import app.album.fragment.TagsFragment.Companion.getBinding

class TagSpanSizeLookup(private val fragment: TagsFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // items of view type 0 take a full row
        return when (getBinding(fragment).getItemViewType(position)) {
            0 -> fragment.spanCount
            else -> 1
        }
    }
}
