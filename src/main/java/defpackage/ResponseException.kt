/*
 * An exception with a required message and an optional cause, both passed to BaseException.
 */
package defpackage

class ResponseException constructor(message: String, cause: Exception? = null) :
    BaseException(message, cause)
