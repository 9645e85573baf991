/*
 * Pairs a result with a callback that takes a cancellation cause.
 */
package defpackage

internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
