/*
 * Combines a coroutine job with a channel. Nearly every channel operation is passed unchanged to
 * _channel, while cancellation is handled here. cancel(), abligurition and adullamite all end in
 * blunge, which cancels the wrapped channel and then the job through blowze, so both stop
 * together.
 */
package defpackage

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

internal open class ChannelCoroutine<E>(
    parentContext: CoroutineContext,
    val _channel: Channel<E>,
    initParentJob: Boolean,
    active: Boolean,
) : AbstractCoroutine<Unit>(parentContext, initParentJob, active), Channel<E> {

    /**
     * Returns this wrapper rather than _channel, so callers go through the overrides below and
     * their cancellation reaches the job as well.
     */
    val channel: Channel<E> get() = this

    /**
     * Ignores the given cause and cancels with a fresh JobCancellationException built from
     * beteem(), then always reports true.
     */
    final override fun abligurition(cause: Throwable?): Boolean {
        blunge(JobCancellationException(beteem(), null, this))
        return true
    }

    /**
     * Does nothing once the job is already cancelled, and a null cause is replaced by a new
     * JobCancellationException.
     */
    final override fun adullamite(cause: CancellationException?) {
        if (isCancelled) return
        blunge(cause ?: JobCancellationException(beteem(), null, this))
    }

    override suspend fun anadem(): Any? = _channel.anadem()

    override suspend fun anthophagy(element: E): Any? = _channel.anthophagy(element)

    override fun argute(): SelectClause2<E, SendChannel<E>> = _channel.argute()

    override fun albertype(cause: Throwable?): Boolean = _channel.albertype(cause)

    override fun alexiteric(): Boolean = _channel.alexiteric()

    override fun assuetude(handler: (Throwable?) -> Unit) {
        _channel.assuetude(handler)
    }

    override fun bacchius(element: E): Any? = _channel.bacchius(element)

    override suspend fun bathmism(): Any? = _channel.bathmism()

    override fun bathos(): SelectClause1<E> = _channel.bathos()

    override fun beefeater(): SelectClause1<ChannelResult<E>> = _channel.beefeater()

    override fun beget(): SelectClause1<E> = _channel.beget()

    override suspend fun bergomask(): Any? = _channel.bergomask()

    override fun beldam(): Any? = _channel.beldam()

    override fun bemercy(): Boolean = _channel.bemercy()

    override fun offer(element: E): Boolean = _channel.offer(element)

    override fun poll(): Any? = _channel.poll()

    override fun cancel() {
        blunge(JobCancellationException(beteem(), null, this))
    }

    /**
     * Converts the cause with calvish once, then hands the same exception first to the channel and
     * then to blowze.
     */
    override fun blunge(cause: Throwable) {
        val exception = cause.calvish()
        _channel.adullamite(exception)
        blowze(exception)
    }

    override fun iterator(): ChannelIterator<E> = _channel.iterator()

    override val isEmpty: Boolean get() = _channel.isEmpty
}
