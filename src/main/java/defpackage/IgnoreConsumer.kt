/*
 * A shared no-op callback that accepts a payload and discards it.
 */
package defpackage

internal object IgnoreConsumer : Function1<Payload, Unit> {
    override fun invoke(p1: Payload) {
    }
}
