package defpackage

/**
 * A handle that can cancel an operation.
 */
fun interface Cancellable {
    /**
     * Requests cancellation.
     */
    fun cancel()
}
