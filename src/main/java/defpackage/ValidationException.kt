/*
 * Exception that carries only a message string.
 */
package defpackage

class ValidationException(message: String) : Exception(message)
