/*
 * Animates a view's elevation, moving translationZ from zero to distance as interpolated time goes
 * from 0 to 1.
 */
package app.util

import android.support.v4.view.ViewCompat
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class TranslationAnimation(private val target: View, private val distance: Float) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        ViewCompat.setTranslationZ(target, distance * interpolatedTime)
    }
}
