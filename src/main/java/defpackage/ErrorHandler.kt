/*
 * Callback contract that receives AssertionError instances through onError.
 */
package defpackage

interface ErrorHandler {
    fun onError(error: AssertionError)
}
