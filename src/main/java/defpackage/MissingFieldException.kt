/*
 * Exception carrying only a message; it is open so more specific exceptions can extend it.
 */
package defpackage

open class MissingFieldException(
    message: String,
) : Exception(message)
