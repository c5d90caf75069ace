/*
 * Forwards each debounced tag array from SearchController.setupSearch to setSuggestions.
 */
package app.main.ui

import io.reactivex.functions.Consumer

class SuggestionsObserver(
        private val owner: SearchController
): Consumer<Array<String>> {

    override fun accept(ss: Array<String>) {

        owner.setSuggestions(ss)

    }

}
