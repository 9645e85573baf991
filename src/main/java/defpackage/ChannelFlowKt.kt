/*
 * Wraps a flow as a channel flow and runs suspend blocks under a given coroutine context.
 * withContextFlow installs the context's thread-local state, starts the block without dispatch,
 * and restores the prior state whether the block returns, suspends or throws.
 */
package defpackage

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Returns the flow as is when it already is a ChannelFlow; otherwise wraps it in a
 * BufferedChannelFlow.
 */
public fun Flow.asChannelFlow(): ChannelFlow =
    this as? ChannelFlow ?: BufferedChannelFlow(this)

// Starts the block undispatched, with the context's thread-local state installed while it runs.
internal suspend fun <T, R> withContextFlow(
    context: CoroutineContext,
    value: T,
    countOrElement: Any = threadContextSize(context),
    block: suspend (T) -> R
): R = suspendCoroutineUninterceptedOrReturn { completion ->
    val oldValue = updateThreadContext(context, countOrElement)
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(completion, context))
    } finally {
        restoreThreadContext(context, oldValue)
    }
}

private fun FlowCollector2.withEmitContext(emitContext: CoroutineContext): FlowCollector2 {
    // Channel senders and no-op collectors are returned unwrapped; any other collector is wrapped
    // to carry the emit context.
    return if (this is ChannelSender || this is NoOpCollector) {
        this
    } else {
        ContextPreservingCollector(this, emitContext)
    }
}
