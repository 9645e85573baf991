/*
 * Subclass of MessageException2 that only forwards its message to the parent.
 */
package defpackage

class MessageException3(message: String) : MessageException2(message)
