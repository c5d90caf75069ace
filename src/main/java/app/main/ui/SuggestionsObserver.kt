package app.main.ui

import e.b.d.d_2

/**
 * Each emitted tag array goes to setSuggestions, which ignores null or empty arrays.
 */
class SuggestionsObserver(
        private val owner: SearchController
): d_2<Array<String>> {

    override fun accept(ss: Array<String>) {

        owner.setSuggestions(ss)

    }

}
