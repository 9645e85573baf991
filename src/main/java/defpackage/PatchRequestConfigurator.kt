/*
 * Request configurator whose invoke leaves the builder unchanged.
 */
package defpackage

object PatchRequestConfigurator : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {}
}
