package defpackage

/**
 * 空的 block 实现
 */
private object NoOpBlock : Function1<HttpRequestBuilder, Unit> {
    /**
     * This file-private block does nothing, so calling it leaves the request builder untouched.
     */
    override fun invoke(p1: HttpRequestBuilder) {
        // 空实现，不做任何操作
    }
}
