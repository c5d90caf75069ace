/*
 * Passes each tag LiveData value to the tags adapter's submitList; the value must be a non-null
 * ArrayList of ItemModel, or the cast throws.
 */
package app.album.fragment

import android.arch.lifecycle.Observer
import app.album.fragment.TagsFragment.Companion.getBinding
import app.gallery.thumbs.list.ItemModel
import java.util.ArrayList

class TagListObserver(private val fragment: TagsFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val tags = t as ArrayList<ItemModel>
        getBinding(fragment).submitList(tags)
    }
}
