package defpackage

import java.util.concurrent.CancellationException

/**
 * A null cause means normal consumption, and the channel is cancelled with a null exception.
 */
fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    var exception: CancellationException? = null
    if (cause != null) {
        // A CancellationException cause is reused as is; any other cause is wrapped, so cancel
        // always gets a CancellationException.
        exception = (cause as? CancellationException).let {
            if (it == null) CancellationException("Channel was consumed, consumer had failed", cause) else it
        }
    }
    cancel(exception)
}

/**
 * Iterate over the messages in the [ReceiveChannel] and call [action].
 *
 * This extension automatically cancels the [ReceiveChannel] when the iteration completes.
 */
suspend inline fun <E> ReceiveChannel<E>.consumeEach(action: (E) -> Unit) =
    consume {
        for (element in this) action(element)
    }

/**
 * Receives all remaining elements of the [ReceiveChannel][this] and returns a list of them.
 *
 * If [ReceiveChannel] fails, then all previously received values are dropped.
 */
suspend fun <E> ReceiveChannel<E>.toList(): List<E> = buildList {
    consumeEach {
        add(it)
    }
}
