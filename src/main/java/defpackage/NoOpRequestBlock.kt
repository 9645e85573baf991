package defpackage

/**
 * 空的 block 实现
 */
object NoOpRequestBlock : Function1<HttpRequestBuilder, Unit> {
    /**
     * This is a shared do-nothing request block, and passing it leaves the builder unchanged.
     */
    override fun invoke(p1: HttpRequestBuilder) {
        // 空实现，不做任何操作
    }
}
