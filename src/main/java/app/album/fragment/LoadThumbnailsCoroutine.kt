/*
 * Runs the thumbnail view model's loadTags on the filter's items in the calling context, then
 * switches to the UI dispatcher to hand the result to SubmitItemsCoroutine.
 */
package app.album.fragment

import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.withContext

class LoadThumbnailsCoroutine(val loader: ApplyFilterCoroutine) {
    suspend fun invoke(scope: CoroutineScope) {
        loader.fragment.viewModelOf().loadTags(loader.items).also { items ->
            withContext(UI) {
                SubmitItemsCoroutine(this@LoadThumbnailsCoroutine, items).invoke()
            }
        }
    }
}
