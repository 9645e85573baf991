/*
 * Open exception carrying a message and an optional cause, both passed straight to DataException2.
 */
package defpackage

open class WrappedCauseException(message: String, cause: Throwable?) : DataException2(message, cause)
