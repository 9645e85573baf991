/*
 * Response exception whose message holds the request method, URL, status and cached response text.
 */
package defpackage

class ServerErrorException(response: HttpResponseWrapper, cachedResponseText: String) : ResponseException(response, cachedResponseText) {
    override val message: String = "Server error(${response.call.request.method.value} ${response.call.request.url}: ${response.status}. Text: \"$cachedResponseText\""
}
