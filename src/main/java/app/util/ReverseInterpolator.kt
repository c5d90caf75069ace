/*
 * Runs animations backwards: input 0 maps to 1, and 1 to 0.
 */
package app.util

import android.view.animation.Interpolator

class ReverseInterpolator : Interpolator {
    override fun getInterpolation(input: Float) = Math.abs(input - 1.0f)
}
