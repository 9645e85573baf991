/*
 * Holds a completed continuation's result together with the handlers to run if it is cancelled
 * afterwards.
 */
package defpackage

/**
 * A result of the completed continuation with optional attached [cancelHandler].
 */
private data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    val hasCancelCause get() = cancelCause != null

    /**
     * Runs the cancel handler before the onCancellation callback, skipping whichever one is null.
     */
    public fun callCancelHandlers(cont: CancellableContinuation2<*>, cause: Throwable) {
        cancelHandler?.let { cont.callCancelHandler(it, cause) }
        onCancellation?.let { cont.callOnCancellation(it, cause) }
    }
}
