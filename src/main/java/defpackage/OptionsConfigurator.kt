/*
 * A request-builder callback whose invoke makes no changes to the builder.
 */
package defpackage

object OptionsConfigurator : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {}
}
