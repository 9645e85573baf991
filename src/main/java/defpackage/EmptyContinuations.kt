/*
 * Shared zero-length Continuation array, exposed as a static field via @JvmField.
 */
package defpackage

object EmptyContinuations {
    @JvmField
    val empty = arrayOfNulls<Continuation<*>>(0)
}
