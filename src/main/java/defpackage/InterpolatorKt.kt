/*
 * Adds an extension that wraps any Interpolator in InvertedInterpolator.
 */
package defpackage

import android.view.animation.Interpolator

fun Interpolator.inverted(): Interpolator = InvertedInterpolator(this)
