/*
 * Unchecked exception whose message and cause are both optional.
 */
package defpackage

class TemplateException(
    message: String? = null,
    cause: Throwable? = null
) : RuntimeException(message, cause)
