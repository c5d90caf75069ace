/*
 * Narrows the adapter's tag names against the query on the filter's worker thread, then swaps the
 * survivors into the adapter when it publishes. The hint and the list come from the same pass.
 */
package app.album.list

import android.widget.Filter

internal class TagNameFilter(private val owner: SuggestionAdapter) : Filter() {
    override fun performFiltering(query: CharSequence): FilterResults {

        val results = FilterResults()
        val filtered = ArrayList<String>()

        // The first tag whose start matches ends the scan. Word matches found before it are kept.
        if (query.isNotEmpty()) {
            // Example with query "be" over [sea bed, beach, bell]. "sea bed" is kept as a word
            // match, and "beach" matches at the start and ends the scan, so "bell" is never
            // tested. The hint is then "sea bed" and the list is [beach].
            for (tag in owner.suggestions) {
                if (owner.matchesStart(tag, query)) {
                    filtered.add(tag)
                    break
                } else if (owner.matchesWord(tag, query)) {
                    filtered.add(tag)
                }
            }

            // The first match is passed to the listener and removed from the list, so it is never
            // shown as a suggestion.
            if (!filtered.isEmpty()) {
                owner.onSuggestionSelected?.invoke(filtered[0])
                filtered.removeAt(0)
            } else {
                owner.onSuggestionSelected?.invoke(null)
            }

        } else {
            owner.onSuggestionSelected?.invoke(null)
        }

        results.values = filtered
        results.count = filtered.size

        return results
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        val values = results.values
        if (values != null)
            owner.apply {
                // The results replace the shown list; the suggestions stay whole for the next
                // filter.
                data = values as ArrayList<String>
                notifyDataSetChanged()
            }
    }
}
