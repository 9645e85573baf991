package defpackage

import java.util.concurrent.CancellationException

internal open class ActorCoroutine<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>,
    active: Boolean
): ChannelCoroutine<E>(parentContext, channel, false, active), ActorScope<E> {
    /**
     * Links to the context's parent job so cancellation flows between them.
     */
    init { initParentJob(parentContext.get(Job.Key)) }

    // Failures are always passed on to the context's exception handling
    override fun handleJobException(exception: Throwable): Boolean {
        ExceptionHandlers.handleCoroutineException(context, exception)
        return true
    }

    // Cancels the underlying channel with the same cause
    override fun onCancelling(cause: Throwable?) {
        // A cause that isn't a CancellationException is wrapped with this class's name, keeping
        // the original cause; null cancels without one.
        innerChannel.cancel(cause?.let {
            it as? CancellationException
                ?: ExceptionFactory.cancellationException(DebugStrings.classSimpleName(this) + " was cancelled", it)
        })
    }
}
