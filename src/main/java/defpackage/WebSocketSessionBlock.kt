/*
 * Applies its stored settings to an HttpRequestBuilder for a ws URL.
 */
package defpackage

private class WebSocketSessionBlock protected constructor() : Function1<HttpRequestBuilder, Unit> {
    var extensions: ExtensionsConfig? = null
    var host: String? = null
    var port: Int? = null
    var path: String? = null
    var block: (HttpRequestBuilder.() -> Unit)? = null

    /**
     * extensions and block must be set before this call, or !! throws. The block runs last, after
     * the URL is set.
     */
    override fun invoke(builder: HttpRequestBuilder) {
        builder.install(extensions!!)
        builder.url("ws", host, port, path)
        block!!(builder)
    }
}
