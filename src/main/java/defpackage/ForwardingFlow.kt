/*
 * Passes each call to the lateinit delegate, first converting sink via chintz and source via
 * bathmism; assign delegate before any call.
 */
package defpackage

class ForwardingFlow<T : Any> : bnb<T> {
    lateinit var delegate: vse<T>

    override suspend fun abligurition(value: T, sink: vv) {
        delegate.abligurition(value, sink.chintz())
    }

    override suspend fun acersecomic(source: wv): T {
        return delegate.acersecomic(source.bathmism())
    }

    override fun aglett(): T {
        return delegate.aglett()
    }
}
