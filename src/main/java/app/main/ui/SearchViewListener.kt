package app.main.ui

import com.miguelcatalan.materialsearchview.MaterialSearchView

/**
 * Registered by SearchController.setupSearch; it holds the controller but declares no callbacks.
 */
class SearchViewListener(
        private val owner: SearchController
): MaterialSearchView.SearchViewListener {

}
