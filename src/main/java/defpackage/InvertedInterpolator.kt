/*
 * Wraps another interpolator and evaluates it at mirrored progress, so an input of 0.25 is passed
 * on as 0.75.
 */
package defpackage

import android.view.animation.Interpolator

class InvertedInterpolator(
    private val base: Interpolator
) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        return base.getInterpolation(1f - input)
    }
}
