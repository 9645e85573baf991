/*
 * Wraps one ConflatedChannel and sends every BroadcastChannel call, and the value and valueOrNull
 * reads, to it. Sending, closing, cancelling, close handlers and subscriptions all act on that one
 * delegate. This class keeps no state of its own beyond the delegate reference.
 */
package defpackage

import java.util.concurrent.CancellationException

/**
 * Obsolete broadcast channel that forwards every operation to a [ConflatedChannel].
 */
@Deprecated(
    level = DeprecationLevel.WARNING,
    message = "ConflatedBroadcastChannel is deprecated in the favour of SharedFlow and is no longer supported"
)
@ObsoleteApi
internal class DelegatingBroadcastChannel<E> : BroadcastChannel<E> {

    /**
     * Created once per instance, so subscriptions from openSubscription read from the same channel
     * that send, trySend and offer write to.
     */
    private var delegate: ConflatedChannel<E> = ConflatedChannel()

    override fun cancel(cause: CancellationException?) = delegate.cancel(cause)

    public override fun cancel(cause: Throwable?): Boolean = delegate.cancel(cause)

    public override val isClosedForSend: Boolean get() = delegate.isClosedForSend

    public override fun close(cause: Throwable?): Boolean = delegate.close(cause)

    public val value: E get() = delegate.value

    /**
     * Nullable form of value, read from the same delegate.
     */
    public val valueOrNull: E? get() = delegate.valueOrNull

    public override suspend fun send(element: E) = delegate.send(element)

    public override fun onSend(): SelectClause2<E, SendChannel<E>> = delegate.onSend()

    public override fun trySend(element: E): Any = delegate.trySend(element)

    @Suppress("DEPRECATION", "OverridingDeprecatedMember")
    public override fun offer(element: E): Boolean = delegate.offer(element)

    public override fun invokeOnClose(handler: (cause: Throwable?) -> Unit) {
        delegate.invokeOnClose(handler)
    }

    public override fun openSubscription(): ReceiveChannel<E> = delegate.openSubscription()
}
