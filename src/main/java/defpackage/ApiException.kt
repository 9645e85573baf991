/*
 * Unchecked exception carrying an optional message and an optional cause.
 */
package defpackage

class ApiException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
