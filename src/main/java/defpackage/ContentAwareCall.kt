/*
 * Call that rewraps another call's request and response, with the response reading from the given
 * content.
 */
package defpackage

internal class ContentAwareCall(client: HttpResponse, content: Source3, originCall: WebSocketCall) : WebSocketCall(client) {
    init {
        request = WrappedRequest(this, originCall.request)
        response = WrappedResponse(this, content, originCall.response)
    }
}
