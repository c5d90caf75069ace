package app.ui.thumbnail.base

import android.view.ScaleGestureDetector

class PinchScaleListener(private val fragment: BaseGridFragment<*, *>) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    /**
     * Finger span at the start of the pinch. Its ratio to the final span picks the column count.
     */
    private var initialSpan: Float = 0.toFloat()

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        initialSpan = detector.getCurrentSpan()
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // Example: pinching in from 400 to 300 px gives a ratio of 1.33, so one column more than
        // spanCount. Spreading the fingers to a ratio of 0.7 or less resets to spanCount.
        if (initialSpan / detector.currentSpan >= 1.3f) {
            fragment.layoutManager.spanCount = fragment.spanCount + 1
        } else if (initialSpan / detector.currentSpan <= 0.7f) {
            fragment.layoutManager.spanCount = fragment.spanCount
        }
    }
}
