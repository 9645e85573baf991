/*
 * Wraps a selectable byte channel as a socket that hands out at most one read channel and one
 * write channel, each backed by a job driven through the selector. Both open methods go through
 * setJob, which stores the job in an atomic slot and hooks completeIfClosed onto its completion.
 * close sets a flag, closes the writer and cancels the reader. When close was called and both jobs
 * are done, completeIfClosed closes the channel, unregisters it and finishes the socket job, with
 * errors merged. Opening a channel after close throws ClosedChannelException.
 */
package defpackage

import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedChannelException
import java.nio.channels.SelectableChannel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

internal abstract class NioSocketImpl<S>(
    private val selectableChannel: SelectableChannel,
    val selector: ConnectionSelector,
    val pool: ManagedResource<ByteBuffer>?,
    private val socketOptions: OptionsBase.SocketOptions?
) :
    BaseSocket(selectableChannel),
    Holder,
    ScopeHolder where S : SelectableChannel, S : ByteChannel {

    /**
     * Finished only by completeIfClosed, so coroutines using this context as parent stay alive
     * until the socket is fully closed.
     */
    override val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = job

    @Suppress("UNCHECKED_CAST")
    override val channel: S
        get() = selectableChannel as S

    private val closed = AtomicBoolean()
    private val writeJobRef = AtomicReference<ByteWriteChannel?>()
    private val readJobRef = AtomicReference<ByteReadChannel?>()

    override fun openReadChannel(state: ChannelState): ByteReadChannel {
        return setJob("reading", state, readJobRef) {
            // With a pool the reader takes buffers from it; without one the direct variant is
            // used.
            if (pool != null) {
                attachForReading(this, state, channel, this, selector, pool, socketOptions)
            } else {
                attachForReadingDirect(this, state, channel, this, selector, socketOptions)
            }
        }
    }

    override fun openWriteChannel(state: ChannelState): ByteWriteChannel {
        return setJob("writing", state, writeJobRef) {
            attachForWriting(this, state, channel, this, selector, socketOptions)
        }
    }

    /**
     * Unregisters on both paths and returns the failure instead of throwing, so completeIfClosed
     * can merge it with the channel errors.
     */
    private fun closeChannel(): Throwable? {
        try {
            channel.close()
            super.close()
        } catch (mayThrow: Throwable) {
            selector.unregister(this)
            return mayThrow
        }
        selector.unregister(this)
        return null
    }

    /**
     * The first non-null wins and the second is attached as suppressed; (null, x) gives x, and (a,
     * a) gives a without self-suppression.
     */
    private fun combineExceptions(
        e1: Throwable?,
        e2: Throwable?
    ): Throwable? = e1?.apply { if (e2 != null && e1 != e2) Exceptions.addSuppressed(this, e2) }
        ?: e2

    // A job that was never set counts as completed.
    private fun AtomicReference<out Job?>.isCompletedOrNull(): Boolean = get()?.isCompleted ?: true

    /**
     * Only a cancelled job yields something, and only the cause of its cancellation exception, so
     * a cancel without a cause gives null.
     */
    private fun AtomicReference<out Job?>.exceptionOf(): Throwable? = get()
        ?.takeIf { it.isCancelled }
        ?.getCancellationException()
        ?.cause

    // Finishes the socket job once close() was requested and both channel jobs are done.
    private fun completeIfClosed() {
        if (!closed.get() || !readJobRef.isCompletedOrNull() || !writeJobRef.isCompletedOrNull()) return
        val ew = writeJobRef.exceptionOf()
        val er = readJobRef.exceptionOf()
        // The write error is primary, then the read error, then any close failure.
        val ex = combineExceptions(combineExceptions(ew, er), closeChannel())
        ex?.let(job::completeExceptionally) ?: job.complete()
    }

    private fun <J : Job> setJob(
        name: String,
        state: ChannelState,
        ref: AtomicReference<J?>,
        producer: () -> J
    ): J {
        if (closed.get()) {
            val e = ClosedChannelException()
            state.cancel(e)
            throw e
        }
        val j = producer()
        // A second opener loses here and its freshly made job is cancelled before the throw.
        if (!ref.compareAndSet(null, j)) {
            val e = IllegalStateException("$name channel has already been set")
            j.cancel()
            throw e
        }
        // Rechecks in case close ran between the first check and the store, when close could not
        // yet see this job to stop it.
        if (closed.get()) {
            val e = ClosedChannelException()
            j.cancel()
            state.cancel(e)
            throw e
        }
        state.attachJob(j)
        // A job ending after close re-runs the check, so the last one to finish completes the
        // socket.
        j.invokeOnCompletion {
            completeIfClosed()
        }
        return j
    }

    override fun close() {
        if (!closed.compareAndSet(false, true)) return
        // The write side is closed through its writer while the read job is cancelled outright.
        writeJobRef.get()?.writer()?.closeSafely()
        readJobRef.get()?.cancel()
        // If no channel was ever opened, both slots count as completed and the socket finishes
        // right here.
        completeIfClosed()
    }

    override fun dispose() = close()
}
