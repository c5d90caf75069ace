package com.mimero.android.ui.view

import a.b.h.j.B
import a.b.h.j.v
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker

/**
 * A pager whose paging can be switched off through pagingEnabled. While it is false, no touch is
 * intercepted or consumed.
 */
class ViewPager(context: Context, attrs: AttributeSet?) : B(
    context,
    attrs,
) {
  var pagingEnabled: Boolean = true

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    if (pagingEnabled) {
      // Masking drops the pointer index bits so pointer-down and pointer-up events match their
      // constants.
      val action = ev.action and MotionEvent.ACTION_MASK

      // Always take care of the touch gesture being complete.
      if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
        // Release the drag.
        g()
        return false
      }
      if (action != MotionEvent.ACTION_DOWN) {
        // A drag that is already decided needs no further checks.
        if (B_2) return true
        if (C) return false
      }

      when (action) {
        MotionEvent.ACTION_MOVE -> {
          val activePointerId = K
          // -1 means no pointer is being tracked, so the move is ignored.
          if (activePointerId != -1) {
            val pointerIndex: Int = ev.findPointerIndex(activePointerId)
            val x = ev.getX(pointerIndex)
            val dx = x - G
            val xDiff = Math.abs(dx)
            val y = ev.getY(pointerIndex)
            val yDiff = Math.abs(y - J)
            if (dx != 0f) {
              val lastMotionX = G
              // Drags starting in the gutter are not handed to nested views.
              val isGutterDrag = lastMotionX < E && dx > 0f || lastMotionX > width - E && dx < 0f
              if (!isGutterDrag &&
                  a(
                      this,
                      false,
                      dx.toInt(),
                      x.toInt(),
                      y.toInt(),
                  )
              ) {
                // Nested view has scrollable area under this point. Let it be handled there.
                G = x
                H = y
                C = true
                return false
              }
            }
            // Horizontal travel must pass F and be more than twice the vertical travel. With xDiff
            // 40, yDiff 15 passes (20 > 15) and yDiff 25 fails. onTouchEvent only needs xDiff >
            // yDiff.
            if (xDiff > F && xDiff * 0.5f > yDiff) {
              B_2 = true
              parent?.requestDisallowInterceptTouchEvent(true)
              setScrollState(1)
              G = if (dx > 0) I + F else I - F
              H = y

              if (!this.y) {
                this.y = true
              }
            } else if (yDiff > F) {
              // The finger has moved enough in the vertical
              // direction to be counted as a drag...  abort
              // any attempt to drag horizontally, to work correctly
              // with children that have scrolling containers.
              C = true
            }
            if (B_2) {
              if (b(x)) {
                v.c(this)
              }
            }
          }
        }
        MotionEvent.ACTION_DOWN -> {
          G = ev.x
          I = G
          J = ev.y
          H = J
          K = ev.getPointerId(0)
          C = false
          o = true

          n.computeScrollOffset()
          if (ia == 2 && Math.abs(n.finalX - n.currX) > P) {
            // Let the user 'catch' the pager as it animates.
            n.abortAnimation()
            this.z = false
            c()
            B_2 = true
            parent?.requestDisallowInterceptTouchEvent(true)
            setScrollState(1)
          } else {
            a(false)
            B_2 = false
          }
        }
        MotionEvent.ACTION_POINTER_UP -> {
          a(ev)
        }
      }

      // The tracker is created on first use and fed every intercepted event, including the down.
      if (L == null) {
        L = VelocityTracker.obtain()
      }
      L?.addMovement(ev)
      // Events are stolen from children only once B_2 is set.
      return B_2
    }
    return false
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(ev: MotionEvent): Boolean {
    // Skip the gesture if paging is disabled.
    if (pagingEnabled) {
      // A fake drag consumes the gesture as it is.
      if (Q) {
        return true
      }
      // Skip this gesture if the MotionEvent is on edge.
      if (!(ev.action == MotionEvent.ACTION_DOWN && ev.edgeFlags != 0)) {
        val pagerAdapter = i
        // With no adapter, or one reporting zero items, the event is left unconsumed.
        if (pagerAdapter != null && pagerAdapter.a() != 0) {
          if (L == null) {
            L = VelocityTracker.obtain()
          }
          L?.addMovement(ev)

          var needsInvalidate = false
          when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
              n.abortAnimation()
              this.z = false
              c()
              I = ev.x
              G = I
              J = ev.y
              H = J
              K = ev.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> run move@{
              if (!B_2) {
                val pointerIndex: Int = ev.findPointerIndex(K)
                // findPointerIndex returns -1 when the pointer is not in this event.
                if (pointerIndex == -1) {
                  // The active pointer is gone, so the drag ends here.
                  needsInvalidate = g()
                  return@move
                }
                val x = ev.getX(pointerIndex)
                val xDiff = Math.abs(x - G)
                val y = ev.getY(pointerIndex)
                val yDiff = Math.abs(y - H)
                if (xDiff > F && xDiff > yDiff) {
                  B_2 = true
                  parent?.requestDisallowInterceptTouchEvent(true)
                  G = if (x - I > 0f) {
                    I + F
                  } else {
                    I - F
                  }
                  H = y
                  setScrollState(1)
                  if (!this.y) {
                    this.y = true
                  }

                  val parent = parent
                  parent?.requestDisallowInterceptTouchEvent(true)
                }
              }
              // Not else! Note that B_2 can be set above as well.
              if (B_2) {
                // Scroll to follow the motion event
                val activePointerIndex = ev.findPointerIndex(K)
                val x = ev.getX(activePointerIndex)
                needsInvalidate = b(x) || needsInvalidate
              }
            }
            MotionEvent.ACTION_UP -> {
              if (B_2) {
                val velocityTracker = L
                // Units of 1000 give pixels per second, capped at N.
                velocityTracker.computeCurrentVelocity(1000, N.toFloat())
                val initialVelocity = velocityTracker.getXVelocity(K).toInt()
                this.z = true

                val width = clientWidth
                val scrollX = scrollX
                val ii = h()
                val marginOffset = q / width.toFloat()
                val currentPage = ii.b
                val pageOffset = (scrollX / width.toFloat() - ii.e) / (ii.d + marginOffset)
                val activePointerIndex = ev.findPointerIndex(K)
                val x = ev.getX(activePointerIndex)
                val totalDelta = (x - I).toInt()
                // A long, fast fling picks the page in its direction; otherwise the offset is rounded.
                var nextPage = currentPage
                if (Math.abs(totalDelta) > O && Math.abs(initialVelocity) > M) {
                  // A negative velocity advances one page; a positive one keeps currentPage.
                  if (initialVelocity <= 0) {
                    nextPage++
                  }
                } else {
                  // toInt truncates toward zero. With pageOffset 0.5, the result is 1.1 → +1 when
                  // currentPage < j, but 0.9 → +0 otherwise.
                  nextPage += (pageOffset + if (currentPage >= j) 0.4f else 0.6f).toInt()
                }
                if (f.size > 0) {
                  val firstItem = f[0]
                  val lastItem = f[f.size - 1]
                  // Clamped between the first and last entries of f; skipped when f is empty.
                  nextPage = Math.max(firstItem.b, Math.min(nextPage, lastItem.b))
                }
                a(nextPage, true, true, initialVelocity)

                needsInvalidate = g()
              }
            }
            MotionEvent.ACTION_CANCEL -> {
              if (B_2) {
                a(j, true, 0, false)
                needsInvalidate = g()
              }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
              val index = ev.actionIndex
              val x = ev.getX(index)
              G = x
              // The newly pressed pointer becomes the tracked one.
              K = ev.getPointerId(index)
            }
            MotionEvent.ACTION_POINTER_UP -> {
              a(ev)
              // Read after a(ev) so the position comes from whatever pointer K names now.
              G = ev.getX(ev.findPointerIndex(K))
            }
          }
          if (needsInvalidate) {
            v.c(this)
          }
          // Every event is consumed once the adapter has items, even ones the when does not match.
          return true
        }
      }
    }
    return false
  }
}
