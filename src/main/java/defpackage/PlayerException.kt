/*
 * Plain Exception subclass that carries only a message.
 */
package defpackage

class PlayerException(message: String) : Exception(message)
