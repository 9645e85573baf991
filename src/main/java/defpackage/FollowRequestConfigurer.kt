package defpackage

// Request configuration that leaves the builder unchanged.
object FollowRequestConfigurer : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {}
}
