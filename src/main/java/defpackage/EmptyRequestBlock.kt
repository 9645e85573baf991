/*
 * A shared request block that leaves the given HttpRequestBuilder unchanged.
 */
package defpackage

object EmptyRequestBlock : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        // Do nothing.
    }
}
