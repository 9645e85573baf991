/*
 * Sends from non-suspending code: trySend first, else blocks the thread on send, turning any
 * thrown exception into a closed result.
 */
package defpackage

public fun <E : Any?> EffectSender<E>.trySendBlocking(element: E): ChannelResult<Unit> {
    trySend(element).onSuccess { return ChannelResult.success(Unit) }
    return runBlocking {
        val result = runCatching {
            send(element)
        }
        if (result.isSuccess)
            ChannelResult.success(Unit)
        else
            ChannelResult.closed(result.exceptionOrNull())
    }
}
