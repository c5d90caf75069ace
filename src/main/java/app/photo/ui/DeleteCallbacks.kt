package app.photo.ui

/**
 * Hooks for the stages of a delete: start, completion or cancellation.
 */
interface DeleteCallbacks {

    fun onStart()

    fun onComplete()

    fun onCancel()
}
