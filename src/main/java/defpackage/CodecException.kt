/*
 * Unchecked exception carrying an optional message and an optional underlying cause.
 */
package defpackage

@ApiMarker
class CodecException public constructor(
    message: String?,
    cause: Throwable?,
) : RuntimeException(message, cause)
