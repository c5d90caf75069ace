/*
 * Passes each touch to the BigImageView's gesture detector and returns false, so the touch stays
 * unconsumed.
 */
package app.ui.touch

import android.view.MotionEvent
import android.view.View
import com.mimero.android.ui.view.BigImageView

class BigImageTouchListener(private val view: BigImageView) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        view.gestureDetector?.onTouchEvent(event)
        return false
    }
}
