/*
 * Defines an exception type with a message and an optional cause.
 */
package defpackage

open class DataException2(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
