/*
 * Declares callbacks for a delete flow: showing info, completion and cancellation.
 */
package app.photo.ui

interface DeleteCallbacks {

    fun onShowInfo()

    fun onComplete()

    fun onCancel()
}
