/*
 * Interpolator that rises from 0 to 1 while a rectified cosine, damped by an easing curve, makes
 * the value dip repeatedly.
 */
package app.loading

import android.view.animation.Interpolator
import kotlin.math.abs
import kotlin.math.cos

class BounceInterpolator(private val cycles: Int, amount: Float) : Interpolator {

    private val bounceAmount = amount + 0.5f

    override fun getInterpolation(input: Float): Float {
        // At input 0 the result is -|cos 0|·(1−0)+1 = 0. At input 1, bounceEase is 1, so the
        // result is exactly 1.
        return (-abs(cos(6f * input * cycles / Math.PI)) * (1 - bounceEase(input)) + 1).toFloat()
    }

    private fun bounceEase(t: Float): Float {
        return t * t + 2 * (1 - t) * t * bounceAmount
    }
}
