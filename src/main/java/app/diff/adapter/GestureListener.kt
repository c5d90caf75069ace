/*
 * Forwards every touch on a view to a GestureDetector and reports it as consumed whenever the
 * detector does.
 */
package app.diff.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureListener(val detector: GestureDetector) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean = detector.onTouchEvent(motionEvent)
}
