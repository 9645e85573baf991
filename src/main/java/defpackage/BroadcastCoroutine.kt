/*
 * Runs as a coroutine tied to a delegate broadcast channel, forwarding sending, subscribing and
 * close-state queries to it. Closing or cancelling goes through cancelImpl, which cancels the
 * delegate and then the coroutine. Normal completion closes the delegate. delegate is lateinit and
 * must be assigned before any forwarded member is used.
 */
package defpackage

import java.util.concurrent.CancellationException

private open class BroadcastCoroutine<E> protected constructor() :
    CoroutineBase<Unit>(null, false, false), ObservableList<E>, BroadcastChannel<E> {

    lateinit var delegate: BroadcastChannel<E>

    val delegateChannel: BroadcastChannel<E>
        get() = delegate

    final override fun close(cause: Throwable?): Boolean {
        // A null cause is replaced by a JobCancellationException. The result is always true,
        // whatever the cancellation did.
        cancelImpl(cause ?: JobCancellationException(cancellationMessage(), null, this))
        return true
    }

    final override fun cancel(cause: CancellationException?) {
        val exception = cause ?: JobCancellationException(cancellationMessage(), null, this)
        cancelImpl(exception)
    }

    override fun asEffectSender(): EffectSender<E> = this

    override fun closeChannel(cause: Throwable?): Boolean {
        val result = delegate.closeChannel(cause)
        // The delegate is closed before the coroutine is started, and the delegate's own close
        // result is returned.
        start()
        return result
    }

    override suspend fun send(element: E) = delegate.send(element)

    override val onSend: SendSelectClause<E, EffectSender<E>>
        get() = delegate.onSend

    override fun invokeOnClose(handler: CloseHandler) = delegate.invokeOnClose(handler)

    override fun openSubscription(): ReceiveChannel<E> = delegate.openSubscription()

    override fun trySend(element: E): Any? = delegate.trySend(element)

    override val isClosedForSend: Boolean
        get() = delegate.isClosedForSend

    override fun cancelImpl(cause: Throwable?) {
        val exception = toCancellationException(cause)
        delegate.cancel(exception)
        cancelCoroutine(exception)
    }

    override fun handleOnCompletionException(cause: Throwable, handled: Boolean) {
        // handleUncaught is reached only when the delegate refuses the close with this cause and
        // the caller has not handled it.
        if (!delegate.closeChannel(cause) && !handled) handleUncaught(context, cause)
    }

    override fun onCompleted(value: Unit) {
        // Close the broadcast channel once the coroutine completes
        delegate.closeChannel()
    }

    override val isActive: Boolean
        get() = super<CoroutineBase>.isActive

    override fun offer(element: E): Boolean = delegate.offer(element)
}
