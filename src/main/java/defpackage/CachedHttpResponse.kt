/*
 * Wraps already-read body bytes in a call whose request and response are replaced by forwarding
 * and buffered versions, marked as cached.
 */
package defpackage

internal class CachedHttpResponse(
    client: HttpResponse,
    request: HttpRequest,
    response: HttpResponseWrapper,
    val responseBody: ByteArray
) : WebSocketCall(client) {

    override val isCached: Boolean

    init {
        setRequest(ForwardingCall(this, request))
        setResponse(BufferedResponse(this, responseBody, response))
        isCached = true
    }

    /**
     * Each call wraps the same stored bytes, so the body can be read more than once.
     */
    override suspend fun readBody() = ResponseBodies.wrap(responseBody)
}
