/*
 * Singleton exception with no message or cause, so one instance is shared.
 */
package defpackage

object StopException : Exception()
