/*
 * Passes every touch to the scale detector and consumes the event only while a pinch is in
 * progress.
 */
package app.ui.thumbnail.base

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class PinchTouchListener(private val detector: ScaleGestureDetector) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return detector.isInProgress()

    }
}
