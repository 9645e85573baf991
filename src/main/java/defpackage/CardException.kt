/*
 * Abstract base exception that holds an optional card id next to its message and cause.
 */
package defpackage

abstract class CardException(
    message: String?,
    cause: Throwable?,
    val cardId: String?
) : Exception(message, cause)
