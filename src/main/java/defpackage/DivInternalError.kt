/*
 * Error subclass carrying only a message, with no extra state.
 */
package defpackage

class DivInternalError(message: String) : Error(message)
