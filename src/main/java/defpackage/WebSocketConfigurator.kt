/*
 * Marks a request as WebSocket, sets the port if one is given, then runs block on the builder.
 */
package defpackage

internal class WebSocketConfigurator : Function1<HttpRequestBuilder, Unit> {

    /**
     * Must be set before invoke, or reading it throws.
     */
    lateinit var block: HttpRequestBuilder.() -> Unit

    var port: Int? = null

    override fun invoke(builder: HttpRequestBuilder) {
        builder.url.protocol = ConnectionProtocols.webSocket
        port?.let { builder.url.port = it }

        block(builder)
    }
}
