package defpackage

import kotlin.jvm.internal.Lambda

/**
 * Request block for a raw WebSocket call: switches the URL to the WS protocol,
 * applies the optional port and then runs the caller's block.
 */
private class WebSocketRawLambda protected constructor() : Lambda<Unit>(0), (HttpRequestBuilder) -> Unit {

    lateinit var request: (HttpRequestBuilder) -> Unit

    /**
     * Null leaves the URL's existing port unchanged.
     */
    var port: Int? = null

    override fun invoke(webSocketRaw: HttpRequestBuilder) {
        // Protocol and port are set before the caller's block runs, so that block can still
        // override both.
        webSocketRaw.url.protocol = URLProtocol.WS
        port?.let { port ->
            webSocketRaw.url.port = port
        }
        request(webSocketRaw)
    }
}
