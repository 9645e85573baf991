package defpackage

/**
 * Visible only in this file; it also leaves the request unchanged.
 */
private object RequestBuilderEmpty : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        // Default request block: leaves the request unchanged.
    }
}
