/*
 * Shared one-argument function on HttpRequestBuilder whose invoke delegates to configure.
 */
package defpackage

internal object ReceiverAction : LambdaBase<Unit>(1), Function1<HttpRequestBuilder, Unit> {
    override fun invoke(p1: HttpRequestBuilder) = configure(p1)

    fun configure(block: HttpRequestBuilder) {
    }
}
