/*
 * Request configuration block that leaves the builder unchanged.
 */
package defpackage

internal object NoOpConfigBlock : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) = Unit
}
