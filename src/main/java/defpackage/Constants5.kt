/*
 * Holds a single IntConstant of 0, exposed to Java as a static field through JvmField.
 */
package defpackage

object Constants5 {
    @JvmField
    val zero: IntConstant = IntConstant(0)
}
