/*
 * A shared request block that does nothing, leaving the HttpRequestBuilder unchanged.
 */
package defpackage

internal object EmptyActionBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(request: HttpRequestBuilder) {}
}
