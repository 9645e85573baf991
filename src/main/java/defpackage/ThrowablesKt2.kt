/*
 * Follows the cause chain and returns the deepest throwable, or the receiver itself.
 */
package defpackage

fun Throwable.rootCause(): Throwable {
    var root = this
    var cause = root.cause

    while (cause != null) {
        root = cause
        cause = root.cause
    }

    return root
}
