package app.album.fragment

import java.util.ArrayList

class SubmitItemsCoroutine(
    private val owner: LoadThumbnailsCoroutine,
    private val items: ArrayList<Any?>
) {
    fun invoke() {
        // Invoked inside withContext(UI), so the adapter updates on the main thread.
        owner.loader.fragment.binding.submitList(items)
    }
}
