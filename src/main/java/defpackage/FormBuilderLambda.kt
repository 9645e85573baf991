/*
 * A request-builder callback that leaves the HttpRequestBuilder unchanged when invoked.
 */
package defpackage

object FormBuilderLambda : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(block: HttpRequestBuilder) {}
}
