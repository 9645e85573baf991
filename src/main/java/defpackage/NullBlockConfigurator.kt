package defpackage

/** Request block that leaves the builder unchanged. */
internal object NullBlockConfigurator : Function1<HttpRequestBuilder, Unit> {
    /**
     * As a singleton, one shared instance serves every call.
     */
    override fun invoke(builder: HttpRequestBuilder) {
    }
}
