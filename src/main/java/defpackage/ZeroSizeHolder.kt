/*
 * Holds a single shared FixedSize(0), created once when the object is first accessed.
 */
package defpackage

object ZeroSizeHolder {
    val zeroSize: FixedSize = FixedSize(0)
}
