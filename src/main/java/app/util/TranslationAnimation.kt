package app.util

import a.b.h.j.v
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class TranslationAnimation(private val target: View, private val distance: Float) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        v.a(target, distance * interpolatedTime)
    }
}
