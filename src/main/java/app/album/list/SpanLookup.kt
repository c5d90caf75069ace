/*
 * Makes section header rows span the full grid row, while every other row takes one cell.
 */
package app.album.list

import android.support.v7.widget.GridLayoutManager
import app.gallery.thumbs.list.ItemAdapter

class SpanLookup(val adapter: ThumbnailAdapter2,
                 val layoutManager: GridLayoutManager)
    : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when (adapter.getItemViewType(position)) {
            // With a span count of 3, a header fills its row alone and thumbnails sit three per
            // row.
            ItemAdapter.TYPE_SECTION -> layoutManager.spanCount
            else -> 1
        }
    }
}
