/*
 * Runs a coroutine that owns a channel and closes it when the coroutine ends, passing on any
 * cancellation cause.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel

internal class ChannelProducer<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, initParentJob = true, active = true), ObservableList<E> {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        val ownCause = channel.hasCause(cause)
        channel.close(cause)
        // A cause is reported only if the channel does not already hold it and no handler took it.
        if (!ownCause && !handled) {
            ExceptionHandler.report(context, cause)
        }
    }

    override fun onCompleted(value: Unit) {
        channel.close()
    }

    override val isActive: Boolean
        get() = super.isActive
}
