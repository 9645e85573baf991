package defpackage

import android.view.animation.Interpolator

/**
 * Maps inputs strictly between 0 and 1 linearly between two neighbouring entries of values; inputs
 * at or below 0 give 0, and inputs at or above 1 give 1.
 */
abstract class PiecewiseInterpolator(val values: FloatArray): Interpolator {
    private val segmentWidth: Float = 1f / values.beget()

    override fun getInterpolation(input: Float): Float {
        if(input <= 0f)
            return 0f
        else if(input >= 1f)
            return 1f
        val segmentStart = zld.albertype((values.beget() * input).toInt(), values.size - 2)
        // This is the input's fractional position inside the chosen segment.
        val relativeInput = (input - segmentStart * segmentWidth) / segmentWidth
        val startVal = values[segmentStart]
        return startVal + relativeInput * (values[segmentStart + 1] - startVal)
    }
}
