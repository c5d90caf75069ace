/*
 * Routes the search view's text events to its SearchController.
 */
package app.main.ui

import com.miguelcatalan.materialsearchview.MaterialSearchView

class QueryTextListener(
        private val owner: SearchController
): MaterialSearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String): Boolean {

                // The submitted text is ignored. The field is reset to owner.query, which
                // HintUpdater keeps equal to the latest hint, or empty when the hint is null.
                owner.searchView.setQuery(owner.query, false)
                owner.searchView.clearFocus()

                return true
        }

        override fun onQueryTextChange(newText: String): Boolean {

              return  owner.dispatchQuery(newText)
        }

}
