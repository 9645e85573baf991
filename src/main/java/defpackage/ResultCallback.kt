/*
 * Callback contract that passes one untyped result value to onResult.
 */
package defpackage

interface ResultCallback {
    fun onResult(data: Any)
}
