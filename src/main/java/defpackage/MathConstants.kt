/*
 * Double constants computed once: ln 2, machine epsilon as the ulp of 1.0 (2^-52), its square and
 * fourth roots, and their reciprocals.
 */
package defpackage

import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.math.ulp

internal object MathConstants {
    val LN2 = ln(2.0)
    val EPSILON = 1.0.ulp
    val SQRT_EPSILON = sqrt(EPSILON)
    val SQRT_SQRT_EPSILON = sqrt(SQRT_EPSILON)
    val INV_SQRT_EPSILON = 1 / SQRT_EPSILON
    val INV_SQRT_SQRT_EPSILON = 1 / SQRT_SQRT_EPSILON
}
