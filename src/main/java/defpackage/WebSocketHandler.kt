package defpackage

import defpackage.HttpRequestBuilder
import io.ktor.http.URLProtocol

private class WebSocketHandler: Function1<HttpRequestBuilder, Unit> {
    lateinit var block: HttpRequestBuilder.() -> Unit

    override operator fun invoke(builder: HttpRequestBuilder) {
        // Use the protocol's default port before applying the caller's request setup
        builder.url.protocol = URLProtocol.WSS
        builder.url.port = builder.url.protocol.defaultPort
        // The caller's block runs last, so it can still override the protocol or port.
        builder.block()
    }
}
