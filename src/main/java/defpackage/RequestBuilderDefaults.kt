package defpackage

/**
 * Shared singleton no-op, usable wherever a request block is required.
 */
object RequestBuilderDefaults : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        // Default request block: leaves the request unchanged.
    }
}
