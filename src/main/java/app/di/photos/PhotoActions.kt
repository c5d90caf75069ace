/*
 * Groups photo actions that work through the media gateway and the repository passed in at
 * construction: opening one photo for editing, sharing several, and confirming a delete.
 */
package app.di.photos

import android.app.Activity
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.view.View
import app.files.rename.MediaStoreGateway
import app.files.rename.context.ContextProvider
import app.vocabulary.store.LongKeyedLibrary
import com.mimero.android.R

class PhotoActions(val mediaUtil: ContextProvider, val photoRepo: LongKeyedLibrary) {

    fun openPhoto(activity: Activity, id: Long) {
        (mediaUtil as MediaStoreGateway)
            .editPhoto(activity, id)
    }

    fun openPhotos(activity: Activity, path: List<Long>) {
		// A primitive array is needed so the ids can be spread into the varargs of sharePhotos.
		val ls = path.toLongArray()
		(mediaUtil as MediaStoreGateway)
			.sharePhotos(activity, *ls)
	}

    fun confirmDelete (view: View, ids: LongArray, onConfirmed: (() -> Unit)?) {
        val msg = view.context.getString(R.string.msg_delete_confirm)
        // Nothing is deleted here; the Snackbar's action button holds a DeleteClickListener, so
        // the delete runs only if the user taps the action before the short bar is dismissed.
        val undoBar = Snackbar.make(
            view, msg,
            Snackbar.LENGTH_SHORT
        ).apply {
            val ctx = view.context!!
            this.setActionTextColor(ContextCompat.getColor(ctx, R.color.colorPrimaryLight))

            val listener = DeleteClickListener(this@PhotoActions, ids, onConfirmed)
            this.setAction(this.context.getText(R.string.action_okay), listener)
        }
        undoBar.show()
    }

    /**
     * The vararg overload gets its own JVM name so Java callers can tell it apart from the
     * LongArray version; it only forwards its ids and callback.
     */
    @JvmName("confirmDeleteOf")
    fun confirmDelete(view: View, vararg ids: Long, onComplete: (() -> Unit)?) = confirmDelete(view, ids, onConfirmed = onComplete)

}
