/*
 * Extends the library big image view so that vertical flings and single taps on its inner scaling
 * image report to DeleteCallbacks. setGestureListener wraps GestureListener in a
 * GestureDetectorCompat and installs BigImageTouchListener on that inner view. A fling acts only
 * if the image has no pan left toward that edge.
 */
package com.mimero.android.ui.view

import android.support.v4.view.GestureDetectorCompat
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import app.photo.ui.DeleteCallbacks
import app.ui.touch.BigImageTouchListener
import com.github.piasy.biv.view.BigImageView as PiasyBigImageView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class BigImageView(context: Context?, attrs: AttributeSet?) : PiasyBigImageView(context, attrs) {

  internal var gestureDetector: GestureDetectorCompat? = null

  fun setGestureListener(gestureListener: DeleteCallbacks?) {
    // Null clears the detector but leaves any touch listener already set on ssiv.
    if (gestureListener == null) {
      gestureDetector = null
      return
    }

    gestureDetector =
        GestureDetectorCompat(
            context,
            GestureListener(
                ssiv,
                gestureListener,
            ),
        )

    ssiv.setOnTouchListener(BigImageTouchListener(this))
  }

  class GestureListener(
      private val ssiv: SubsamplingScaleImageView,
      private val onGestureListener: DeleteCallbacks,
  ) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent?): Boolean {
      return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, vX: Float, vY: Float): Boolean {
      // Fills the one RectF that every instance shares, which is read only within this call.
      ssiv.getPanRemaining(panRemaining)
      // Downward flings need a higher velocity than upward ones.
      var result = false
      if (e1 != null && e2 != null) {
        val yDiff = e2.y - e1.y
        val xDiff = e2.x - e1.x
        // mv is the minimum distance in pixels and xm the minimum vertical speed. For example, an
        // upward fling of 400 px at 3000 px/s passes, but the same fling downward fails.
        val (mv, xm) = if (yDiff > 0) 300 to 4000 else 300 to 2000
        if (Math.abs(yDiff) > mv && Math.abs(vY) > xm) {
          // Counts as handled once the thresholds pass, even when no callback fires.
          result = true
          if (yDiff > 0) {
            if (panRemaining.top == 0f && Math.abs(xDiff) < 100) {
              onGestureListener.onCancel()
            }
          } else {
            if (panRemaining.bottom == 0f && Math.abs(xDiff) < 200) {
              onGestureListener.onShowInfo()
            }
          }
        }
      }
      return result
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
      onGestureListener.onComplete()
      return false
    }
  }

  companion object {
    private val panRemaining = RectF()
  }
}
