/*
 * Exception type with a required message and an optional underlying cause.
 */
package defpackage

class DataException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
