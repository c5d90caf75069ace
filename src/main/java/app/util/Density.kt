/*
 * Scales dp by ScreenUtil.density, so 4 dp at density 2.0 gives 8.0 px; setTranslationDp applies
 * that as translation Z.
 */
package app.util

import android.support.v4.view.ViewCompat
import android.view.View

fun dpToPx(dp: Int) = dp * ScreenUtil.density

@JvmName("intDpToPx")
fun Int.dpToPx() = dpToPx(this)

fun View.setTranslationDp(dp: Int) {
    ViewCompat.setTranslationZ(this, dpToPx(dp))
}
