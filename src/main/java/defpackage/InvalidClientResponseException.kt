package defpackage

/**
 * Exception that is thrown when request returns with a invalid status code
 * @param response wrapper of response
 * @param cachedResponseText cached response text
 */
class InvalidClientResponseException(response: HttpResponseWrapper, cachedResponseText: String) :
    ResponseException(response, cachedResponseText) {
    /**
     * Built once at construction from the request method, URL, status and the quoted cached body.
     */
    override val message: String =
        "Client request(${response.call.request.method.value} ${response.call.request.url}) invalid: " +
            "${response.status}. Text: \"$cachedResponseText\""

}
