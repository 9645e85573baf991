/*
 * A function object that accepts a RequestBuilder and does nothing with it.
 */
package defpackage

private object EmptyConsumer : (RequestBuilder) -> Unit {
    override fun invoke(p1: RequestBuilder) {
    }

}
