/*
 * Maps gestures on an album row to actions. A long press toggles the edit-options panel with
 * haptic feedback, and a confirmed single tap opens the album through the listener, or only hides
 * the panel while it is visible.
 */
package app.album.list

import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View

class AlbumGestureListener(private val viewHolder: AlbumAdapter.ViewHolder) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true claims the gesture, so the detector goes on to report long presses and
     * confirmed taps.
     */
    override fun onDown(e: MotionEvent?): Boolean = true

    override fun onLongPress(e: MotionEvent?) {
        viewHolder.editOptions.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        if (viewHolder.editOptions.visibility == View.GONE) {
            viewHolder.showEditOptions()
        } else {
            viewHolder.hideEditOptions()
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        if (viewHolder.editOptions.visibility == View.GONE) {
            viewHolder.listener?.onClick(viewHolder, viewHolder.item)
        } else {
            viewHolder.hideEditOptions()
        }
        return true
    }
}
