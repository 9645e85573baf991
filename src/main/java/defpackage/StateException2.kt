/*
 * An IllegalStateException subtype that carries only a message.
 */
package defpackage

class StateException2(message: String) : IllegalStateException(message)
