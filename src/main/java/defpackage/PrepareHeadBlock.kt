/*
 * Request configuration block that leaves the HttpRequestBuilder unchanged.
 */
package defpackage

internal object PrepareHeadBlock : (HttpRequestBuilder) -> Unit {
    override fun invoke(it: HttpRequestBuilder) {
        /*Empty*/
    }
}
