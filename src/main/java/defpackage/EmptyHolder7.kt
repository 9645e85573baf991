/*
 * Declares an empty top-level function, which Java sees on class EmptyHolder7.
 */
@file:JvmName("EmptyHolder7")

package defpackage

fun noOp() {
}
