/*
 * Supplies fixed headers for a WebSocket upgrade request: Upgrade, Connection, a base64 key and
 * version 13.
 */
package defpackage

class WebSocketContent : ContentBase() {

    /**
     * Made once per instance from Nonces.generate(16), so each content object keeps its own key.
     */
    private val key = "${Nonces.generate(16).base64()}"

    private val requestHeaders = TrackedHeadersBuilder().apply {
        append(Tracker.upgrade(), "websocket")
        append(Tracker.connection(), "upgrade")
        append(Tracker.secWebSocketKey(), key)
        append(Tracker.secWebSocketVersion(), "13")
    }.build()

    override fun headers(): Headers2 {
        return requestHeaders
    }

    override fun toString(): String {
        return "WebSocketContent"
    }
}
