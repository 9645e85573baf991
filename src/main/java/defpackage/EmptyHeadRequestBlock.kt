/*
 * A request-builder block that leaves the builder unchanged.
 */
package defpackage

private object EmptyHeadRequestBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {}
}
