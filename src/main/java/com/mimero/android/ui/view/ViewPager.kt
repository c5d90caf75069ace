/*
 * Adds a pagingEnabled switch to the support ViewPager. When the switch is off, the pager neither
 * intercepts nor handles touches, so swipes cannot change the page.
 */
package com.mimero.android.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class ViewPager(context: Context, attrs: AttributeSet?) : android.support.v4.view.ViewPager(
    context,
    attrs,
) {
  var pagingEnabled: Boolean = true

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    if (pagingEnabled) {
      return super.onInterceptTouchEvent(ev)
    }
    // Touches then pass through to child views.
    return false
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(ev: MotionEvent): Boolean {
    // Skip the gesture if paging is disabled.
    if (pagingEnabled) {
      return super.onTouchEvent(ev)
    }
    return false
  }
}
