/*
 * Handles a tap on a suggestion by copying that suggestion into the search field.
 */
package app.main.ui

import android.view.View
import android.widget.AdapterView
import app.album.list.SuggestionAdapter

class SuggestionClickListener(
        private val owner: SearchController,
        private val adapter: SuggestionAdapter
): AdapterView.OnItemClickListener{

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val searchView = owner.searchView

        // Passing false fills the field without submitting it, and clearing focus then moves focus
        // away from the field.
        searchView.setQuery(adapter.data[position] as String, false)
        owner.searchView.clearFocus()

    }




}
