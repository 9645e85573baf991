/*
 * Holds an already read response body in memory and serves it as the call's content, so the
 * content can be received more than once.
 */
package defpackage

class CachedResponseBody(
    client: HttpResponse,
    request: HttpRequest,
    response: HttpResponseWrapper,
    val responseBody: ByteArray,
) : WebSocketCall(client) {

    init {
        attachRequest(CallRequestAction(this, request))
        attachResponse(BufferedCallContext(this, responseBody, response))
    }

    val cached: Boolean = true

    /**
     * cached is fixed at true, so double receive is always allowed.
     */
    override fun allowsDoubleReceive(): Boolean = cached

    override suspend fun responseContent(): Any? {
        return ByteChannels.fromBytes(responseBody)
    }
}
