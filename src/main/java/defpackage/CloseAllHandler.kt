/*
 * Cancels each channel in the array with the given cause and keeps going past failures, then
 * rethrows the first failure with later ones suppressed.
 */
package defpackage

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

private class CloseAllHandler : (Throwable?) -> Unit {
    /**
     * Must be assigned before invoke runs.
     */
    lateinit var channels: Array<ReceiveChannel<*>>

    override fun invoke(cause: Throwable?) {
        var exception: Throwable? = null
        for (channel in channels) {
            try {
                channel.cancelConsumed(cause)
            } catch (e: Throwable) {
                exception = exception?.apply { addSuppressed(e) } ?: e
            }
        }
        if (exception != null) throw exception
    }
}
