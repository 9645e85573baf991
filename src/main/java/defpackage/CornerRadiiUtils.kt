/*
 * Turns a rounded rectangle's corner radius into an eight-entry float array with the same pixel
 * value in every entry.
 */
package defpackage

import android.util.DisplayMetrics

object CornerRadiiUtils {
    fun fromRoundedRectangle(
        roundedRectangle: RoundedRectangle,
        metrics: DisplayMetrics,
        resolver: ExpressionResolver
    ): FloatArray {
        // Only delegates, so both entry points give identical arrays.
        return computeRadii(roundedRectangle, metrics, resolver)
    }

    fun computeRadii(
        roundedRectangle: RoundedRectangle,
        metrics: DisplayMetrics,
        resolver: ExpressionResolver
    ): FloatArray {
        val radius = toPixels(roundedRectangle.cornerRadius?.evaluate(resolver), metrics)
        return floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    }

}
