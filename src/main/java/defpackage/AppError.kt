/*
 * Unchecked Error subclass that carries a message and a cause, both nullable.
 */
package defpackage

class AppError(message: String?, cause: Throwable?) : Error(message, cause)
