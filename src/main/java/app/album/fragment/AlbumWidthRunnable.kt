/*
 * Sets a view's width to a third of the screen width using integer division, so 1080 gives 360.
 */
package app.album.fragment

import android.view.View
import app.util.ScreenUtil

class AlbumWidthRunnable(private val view: View) : Runnable {
  override fun run() {
    val width = ScreenUtil.getScreenWidth() / 3
    view.layoutParams = view.layoutParams.apply {
      this.width = width
    }
  }
}
