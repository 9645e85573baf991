/*
 * Request view over a call. It copies extensions, url, content, headers and attributes from
 * RequestData once, at construction, while coroutineContext is read from the call on each access.
 */
package defpackage

@InternalApi
public open class DelegatingCall(
    override val call: WebSocketCall,
    data: RequestData
) : OutgoingRequest {
    override val extensions: ExtensionsConfig = data.extensions
    override val url: Url = data.url
    override val content: OutgoingContent = data.content
    override val headers: Headers2 = data.headers
    override val attributes: AttributeMap = data.attributes
    override val coroutineContext: CoroutineContext
        get() = call.coroutineContext
}
