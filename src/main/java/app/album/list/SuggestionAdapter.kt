/*
 * Holds every tag name for the search view and hands out a TagNameFilter that narrows them by the
 * typed text. The filter reads suggestions and both match tests from this adapter and reports the
 * hint through onSuggestionSelected. When it publishes, it replaces data, and getView renders data
 * as single text rows.
 */
package app.album.list

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

/**
 * The search view's tag-name suggestions. TagNameFilter picks from all names those that match the
 * typed text: the first match becomes the inline hint, the others are listed, one text row each.
 */
class SuggestionAdapter(private val context: Context, names: Array<String>) : BaseAdapter(), Filterable {

    /**
     * All tag names, searched by the filter.
     */
    var suggestions = arrayListOf(*names)

    /**
     * The names listed below the search field.
     */
    var data = ArrayList<String>()

    /**
     * Told the hint, or null when nothing matches.
     */
    var onHintChanged: ((String?) -> Unit)? = null

    private val mainThread = Handler(Looper.getMainLooper())

    /**
     * The hint listener as the filter calls it: the filter runs on a worker thread, so the hint is
     * handed on on the main thread, which alone may touch the hint view.
     */
    val onSuggestionSelected: ((String?) -> Unit)?
        get() {
            // The getter is read on each filtering pass, so a listener set or cleared later
            // applies to the next query; with no listener the filter's hint calls are skipped.
            val listener = onHintChanged ?: return null
            return { hint -> mainThread.post { listener(hint) } }
        }

    /**
     * Case-insensitive prefix test on the whole name, e.g. "Sun" matches "sunset beach".
     */
    fun matchesStart(tag: String, query: CharSequence) = tag.startsWith(query, ignoreCase = true)

    /**
     * Prefix test on each space-separated word, e.g. "bea" matches "sunset beach" but not
     * "seabird".
     */
    fun matchesWord(tag: String, query: CharSequence) =
            tag.split(' ').any { it.startsWith(query, ignoreCase = true) }

    override fun getFilter(): Filter = TagNameFilter(this)

    override fun getCount() = data.size

    override fun getItem(position: Int) = data[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Reuses convertView when there is one; the cast to TextView holds because rows come from the
     * platform's single-text layout, whose root is a TextView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = (convertView ?: LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) as TextView
        row.text = data[position]
        return row
    }
}
