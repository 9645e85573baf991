/*
 * Declares a supplier whose get() returns a value of covariant type T.
 */
package defpackage

interface Provider2<out T> {
    fun get(): T
}
