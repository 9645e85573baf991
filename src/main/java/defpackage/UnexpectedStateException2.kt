/*
 * Declares an unchecked exception type that carries no message or cause.
 */
package defpackage

internal class UnexpectedStateException2 : RuntimeException()
