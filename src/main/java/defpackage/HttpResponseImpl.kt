/*
 * Builds an HTTP response by copying the call context, status, protocol version, request and
 * response times and headers from the response data once, at construction, alongside the given
 * call.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

@InternalApi
class HttpResponseImpl(
    override val call: WebSocketCall,
    responseData: HttpResponseData,
) : HttpResponse() {
    /**
     * Coroutines launched in this response's scope run in the call context that the response data
     * carries.
     */
    override val coroutineContext: CoroutineContext = responseData.callContext

    override val statusCode: StatusCode = responseData.statusCode

    override val version: ProtocolVersion = responseData.version

    override val requestTime: Date = responseData.requestTime

    override val responseTime: Date = responseData.responseTime

    // A body that is not a channel is exposed as an empty channel.
    override val source: ContentChannel = responseData.body as? ContentChannel ?: ContentChannel.empty()

    override val headers: Headers = responseData.headers
}
