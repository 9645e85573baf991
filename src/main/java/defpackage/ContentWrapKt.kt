/*
 * Pairs this call's connection with a content producer in a ContentAwareCall.
 */
package defpackage

public fun WebSocketCall.wrapContent(content: ContentProducer): WebSocketCall {
    return ContentAwareCall(connection, content, this)
}
