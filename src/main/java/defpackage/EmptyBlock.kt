/*
 * A request-builder callback that does nothing when invoked, leaving the builder unchanged.
 */
package defpackage

private object EmptyBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(p1: HttpRequestBuilder) {
        /* do nothing */
    }
}
