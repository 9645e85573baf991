/*
 * Sets a throwable's cause via initCause, which throws if a cause is already set.
 */
package defpackage

internal fun Throwable.attachCause(cause: Throwable) {
    initCause(cause)
}
