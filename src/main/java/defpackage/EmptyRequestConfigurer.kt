package defpackage

/**
 * `HttpRequestBuilder.() -> Unit` that does nothing.
 */
object EmptyRequestConfigurer : (HttpRequestBuilder) -> Unit {
    /**
     * A single shared instance serves every use that needs no configuration.
     */
    override fun invoke(builder: HttpRequestBuilder) {
    }
}
