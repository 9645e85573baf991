/*
 * An IllegalStateException that has no message and no cause.
 */
package defpackage

class UnexpectedStateException : IllegalStateException()
