package defpackage

// Default request configuration for prepareGet; leaves the request unchanged.
object PrepareGetRequestBlock: (HttpRequestBuilder) -> Unit {
    /**
     * It holds no state, so one shared instance serves every call.
     */
    override fun invoke(requestBuilder: HttpRequestBuilder) {
    }
}
