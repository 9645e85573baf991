/*
 * Pairs an integer position with a message provider, both exposed through getters.
 */
package defpackage

class PositionedMessage(private val position: Int, private val message: JsonProvider<String>) {
    fun message(): JsonProvider<String> = message

    fun position(): Int = position
}
