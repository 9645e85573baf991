package defpackage

/**
 * Points the request at [urlString] over the WebSocket protocol, then applies [block].
 */
private class WebSocketConfigurer : (HttpRequestBuilder) -> Unit {
    lateinit var urlString: String
    lateinit var block: (HttpRequestBuilder) -> Unit

    override fun invoke(request: HttpRequestBuilder) {
        request.url.protocol = URLProtocol.WS
        request.url.port = request.port
        // This runs after protocol and port are set, so values in urlString override them.
        request.url.takeFrom(urlString)

        // The caller's block runs last, so it can override any URL setting.
        block(request)
    }
}
