/*
 * Defines an unchecked exception whose message and cause both default to null.
 */
package defpackage

class MenuException(
  message: String? = null, cause: Throwable? = null
) : RuntimeException(message, cause)
