/*
 * Holds a single shared IntHolder, created with zero, for the whole process.
 */
package defpackage

object Constants4 {
    val value: IntHolder = IntHolder(0)
}
