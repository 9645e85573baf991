package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * Suspend block that sends [element] to [channel].
 */
internal fun <E> sendBlockingAction(channel: SendChannel<E>, element: E): suspend CoroutineScope.() -> Unit = {
    channel.send(element)
}
