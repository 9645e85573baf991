/*
 * A private no-op callback that accepts a request builder and does nothing.
 */
package defpackage

private object ReceiverNullCheck : (HttpRequestBuilder) -> Unit {
    override fun invoke(p1: HttpRequestBuilder): Unit = Unit
}
