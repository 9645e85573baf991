/*
 * Single-method contract that maps one Float value to another.
 */
package defpackage

interface FloatTransform {
    fun transform(value: Float): Float
}
