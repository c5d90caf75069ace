/*
 * On every search query change, launches a job on the UI dispatcher that runs
 * ScrollToTopCoroutine, and stores it through replaceSearchJob, which cancels the previous job.
 */
package app.album.fragment

import app.album.fragment.TagsFragment.Companion.replaceSearchJob
import app.util.launchBound
import kotlinx.coroutines.experimental.android.UI

class SearchQueryHandler(val fragment: TagsFragment) : (String?) -> Unit {
    override fun invoke(query: String?) {
        replaceSearchJob(
            fragment, fragment.launchBound(UI) {
                ScrollToTopCoroutine(this@SearchQueryHandler).invoke(this)
            }
        )
    }
}
