/*
 * Shows a section header's name in a text view and ignores other item types; the text is cleared
 * on recycle.
 */
package app.list.holder

import android.support.v7.widget.AppCompatTextView
import android.view.View
import app.diff.adapter.BaseViewHolder
import app.gallery.thumbs.list.ItemModel
import com.mimero.android.R

class SectionViewHolder(view: View) : BaseViewHolder<ItemModel>(view){

    internal val titleView = view.findViewById<AppCompatTextView>(R.id.text_section)

    override fun onBind(item: ItemModel) {
        if (item is ItemModel.SectionView) setTitle(item.name)
    }

    override fun onRecycle() {
        titleView.text = ""
    }

    private fun setTitle(title: String) {
        // The view is left alone when it already shows the title, so rebinding the same header
        // does no work.
        if (titleView.text == title) return
        titleView.text = title
    }
}
