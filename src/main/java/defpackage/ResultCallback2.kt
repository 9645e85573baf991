/*
 * Callback taking a result of non-null type T, though onResult also accepts null.
 */
package defpackage

interface ResultCallback2<T : Any> {
    fun onResult(value: T?)
}
