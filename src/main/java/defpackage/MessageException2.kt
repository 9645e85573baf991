/*
 * An open exception type carrying only a message, passed to its superclass.
 */
package defpackage

open class MessageException2(message: String) : ise(message)
