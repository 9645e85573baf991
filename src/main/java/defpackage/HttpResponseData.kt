/*
 * Holds the parts of a received HTTP response. requestTime comes from the caller, while
 * responseTime is taken from now() when the object is built.
 */
package defpackage

class HttpResponseData(
    public val statusCode: StatusCode,
    public val requestTime: Timestamp,
    public val headers: Headers,
    public val version: HttpProtocolVersion,
    internal val body: Any,
    callContext: CoroutineContext
) {
    public val callContext: CoroutineContext
    public val responseTime: Timestamp = now()

    init {
        this.callContext = callContext
    }

    /**
     * Shows only the status code and leaves headers and body out of the text.
     */
    override fun toString(): String =
        "HttpResponseData=(statusCode=$statusCode)"
}
