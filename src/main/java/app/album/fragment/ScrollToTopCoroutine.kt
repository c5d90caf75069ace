/*
 * Waits 100 ms and then scrolls the tags recycler to the first item; because the delay is
 * cancellable, a newer query replacing this job stops the older scroll.
 */
package app.album.fragment

import app.album.fragment.TagsFragment.Companion.getRecyclerView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.delay

class ScrollToTopCoroutine(private val owner: SearchQueryHandler) {
    suspend fun invoke(scope: CoroutineScope) {
        delay(100, TimeUnit.MILLISECONDS)
        getRecyclerView(owner.fragment).scrollToPosition(0)
    }
}
