package app.util

import a.b.h.j.v
import android.view.View

fun dpToPx(dp: Int) = dp * ScreenUtil.density

fun View.setTranslationDp(dp: Int) {
    v.a(this, dpToPx(dp))
}
