/*
 * A MalformedInputException with an input length of zero that reports the given text as its
 * message.
 */
package defpackage

import java.nio.charset.MalformedInputException

open class MessageMalformedInputException(private val messageText: String) : MalformedInputException(0) {

    override val message: String?
        get() = messageText
}
