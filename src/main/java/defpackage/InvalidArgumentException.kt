/*
 * IllegalArgumentException subtype whose three constructors pass a message, a cause or both to the
 * superclass.
 */
package defpackage

class InvalidArgumentException : IllegalArgumentException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
