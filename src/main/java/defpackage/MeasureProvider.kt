/*
 * Declares how a measure is computed from a context, with and without elapsed.
 */
package defpackage

internal interface MeasureProvider {
    fun measure(context: MeasureContext, elapsed: Float): Float
    fun defaultMeasure(context: MeasureContext): Float
}
