/*
 * An exception that carries only a message and adds nothing to MessageMalformedInputException.
 */
package defpackage

class MessageException(message: String) : MessageMalformedInputException(message)
