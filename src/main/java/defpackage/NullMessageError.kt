/*
 * Internal Error subclass that passes its message straight to Error.
 */
package defpackage

internal class NullMessageError(message: String) : Error(message)
