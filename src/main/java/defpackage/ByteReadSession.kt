/*
 * Adapts a ByteReadChannel to the ByteReader interface by exposing requested channel bytes as a
 * BufferView without consuming them. Bytes a caller reads from that view are discarded from the
 * channel only when the view is next replaced, which prepareRead, awaitAtLeast and discard each
 * trigger.
 */
package defpackage

import kotlin.math.min

class ByteReadSession(private val channel: ByteReadChannel) : ByteReader {
    private var remaining: Int = 0
    private var view: BufferView = BufferView.empty()

    fun discardConsumed() {
        replaceView(BufferView.empty())
    }

    // Tells the channel how many bytes of the previous view were read before switching to the new one.
    fun replaceView(newView: BufferView) {
        // Example: a view installed with 10 readable bytes whose reader advanced 4 leaves 6
        // unread, so delta is 10 - 6 = 4 and those 4 are discarded.
        val delta = remaining - (view.writePosition - view.readPosition)
        if (delta > 0) {
            channel.discard(delta)
        }
        view = newView
        remaining = newView.writePosition - newView.readPosition
    }

    override fun available(): Int {
        return channel.availableForRead()
    }

    override fun prepareRead(atLeast: Int): BufferView? {
        val buffer = channel.request(0, atLeast)
        if (buffer != null) {
            val chunk = bufferViewOf(buffer)
            chunk.markReadable()
            replaceView(chunk)
            return chunk
        } else {
            return null
        }
    }

    override suspend fun awaitAtLeast(atLeast: Int): Any? {
        discardConsumed()
        return channel.awaitAtLeast(atLeast)
    }

    override fun discard(n: Int): Int {
        discardConsumed()
        // Clamped to what the channel holds: with 3 available and n = 10, 3 are discarded and 3
        // returned.
        val discarded = min(available(), n)
        channel.discard(discarded)
        return discarded
    }
}
