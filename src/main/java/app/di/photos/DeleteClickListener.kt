/*
 * Runs a batch delete of the held ids on a background coroutine when its view is clicked, and
 * calls the optional callback on the UI thread only when the delete result is non-zero.
 */
package app.di.photos

import android.view.View
import app.data.dao.AbstractModelDao
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.withContext

class DeleteClickListener (private val actions: PhotoActions, private val ids: LongArray
	, private val onConfirmed: (() -> Unit)?
) : View.OnClickListener {

	override fun onClick(view: View) {
		launch {
			// The LongArray is boxed into an Array<Long> and spread as varargs, and await suspends
			// until the delete finishes.
			val deleted =
				(actions.photoRepo as AbstractModelDao<Long, *>).deleteByIds(*ids.toTypedArray()).await()

			// notify on the main thread only when something was deleted
			if (deleted != 0) {
				withContext(UI) {
					onConfirmed?.invoke()
				}
			}
		}
	}
}
