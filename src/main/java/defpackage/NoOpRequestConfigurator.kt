/*
 * Request configurator that leaves the given HttpRequestBuilder untouched.
 */
package defpackage

object NoOpRequestConfigurator : (HttpRequestBuilder) -> Unit {
    override fun invoke(httpRequestBuilder: HttpRequestBuilder) { }
}
