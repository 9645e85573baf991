/*
 * IOException with a required message and an optional underlying cause.
 */
package defpackage

import java.io.IOException

class RequestException(
    message: String,
    cause: Throwable? = null
) : IOException(message, cause)
