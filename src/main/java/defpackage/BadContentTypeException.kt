package defpackage

/**
 * Exception raised when a trying parse an invalid [ContentType] header.
 */
internal class BadContentTypeException(value: String) : Exception("Bad Content-Type format: $value")
