/*
 * Wraps a single Text message so it can be passed as one value.
 */
package defpackage

class MessageHolder(
    val message: Text
)
