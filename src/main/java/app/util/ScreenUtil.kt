/*
 * Gives screen metrics. Density and width are read once from system resources when the companion
 * loads. The navigation bar's size comes from a context's default display.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager

abstract class ScreenUtil {
    companion object {
        val density = Resources.getSystem().displayMetrics.density

        /**
         * Cached at class load, so it does not follow later rotations.
         */
        private val screenWidth = run {  Resources.getSystem().displayMetrics.heightPixels
            Resources.getSystem().displayMetrics.widthPixels }

        @JvmStatic
        fun getScreenWidth() = screenWidth

        /**
         * The screen width in pixels, as getScreenWidth().
         */
        val displayWidth get() = screenWidth

        @JvmStatic
        fun getScreenSize(context: Context): Point {
            val sDM = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val size = Point()
            sDM.getSize(size)

            val realSize = Point()
            val sDM2 = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            sDM2.getRealSize(realSize)
            // Compares usable against real size. A narrower width means a side bar and gives (gap,
            // 0). A shorter height gives (usable width, gap), for example 1080x1794 against
            // 1080x1920 yields (1080, 126). Equal sizes give (0, 0).
            when {
                size.x < realSize.x -> {
                    // A navigation bar at the side takes no height at the bottom.
                    return Point((realSize.x - size.x), 0)
                }
                size.y < realSize.y -> {
                    return Point(size.x, (realSize.y - size.y))
                }
                else -> return Point()
            }

        }

    }

 }
