/*
 * A FrameSource that also exposes a read-only primaryAction WebSocketCall.
 */
package defpackage

interface PrimaryActionHolder : FrameSource {
    val primaryAction: WebSocketCall
}
