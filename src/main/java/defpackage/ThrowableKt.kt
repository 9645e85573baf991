package defpackage

/**
 * Returns a copy of this throwable with [cause] as its cause and with this throwable's stack trace.
 *
 * Returns this throwable when [cause] is `null`, is already its cause, or no copy can be made.
 */
fun Throwable.attachCause(cause: Throwable?): Throwable {
    if (cause == null || this.cause == cause) return this
    // If no copy can be made, this throwable is returned without the cause.
    val copied = ThrowableCopier.copyWithCause(this, cause) ?: return this
    // keep the original stack trace on the copy
    copied.stackTrace = stackTrace
    return copied
}
