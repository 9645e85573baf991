/*
 * Unchecked exception built from a message, a cause, or both.
 */
package defpackage

class StateException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
