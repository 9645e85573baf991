/*
 * Hands out writable buffers for a WriterChannel and commits what was written. Channels that are a
 * WriteSessionOwner go through a WriterSession and wait for space when needed. Other channels get
 * a buffer acquired from BufferView.borrow(), which finishWriting later flushes and releases.
 * write ties these steps together: it obtains a buffer, lets the block fill it, then calls
 * finishWriting in finally, so the session is closed or the buffer released even if the block
 * throws.
 */
package defpackage

private suspend fun WriterChannel.completeWritingFallback(buffer: Buffer) {
    if (buffer !is BufferView) {
        throw UnsupportedOperationException("Only ChunkBuffer instance is supported.")
    }
    awaitFlush(buffer)
    buffer.release(BufferView.borrow())
}

public fun newBuffer(): Buffer {
    val buffer: BufferView = BufferView.borrow().acquire()
    return buffer.also { it.reset(); it.reserveEndGap(8) }
}

private suspend fun writeBufferSuspend(session: WriterSession, desiredSpace: Int): BufferView? {
    session.awaitSpace(desiredSpace)
    // If the requested space is still unavailable after waiting, a single byte of space is
    // requested instead.
    return session.tryWriteBuffer(desiredSpace) ?: session.tryWriteBuffer(1)
}

public suspend fun WriterChannel.obtainBuffer(desiredSpace: Int): Buffer? {
    val session = sessionOf()
    if (session != null) {
        return session.tryWriteBuffer(desiredSpace) ?: writeBufferSuspend(session, desiredSpace)
    }
    return newBuffer()
}

public fun WriterChannel.sessionOf(): WriterSession? =
    if (this is WriteSessionOwner) openWriteSession() else null

/**
 * Lets [block] write into a buffer of this channel and commits the number of bytes it returns.
 */
public suspend inline fun WriterChannel.write(
    desiredSpace: Int,
    block: (memory: Memory, startOffset: Long, endExclusive: Long) -> Int
): Int {
    val buffer = obtainBuffer(desiredSpace) ?: Buffer.empty
    var written = 0
    try {
        written = block(buffer.memory, buffer.writePosition.toLong(), buffer.limit.toLong())
        buffer.commitWritten(written)
        return written
    } finally {
        finishWriting(buffer, written)
    }
}

public suspend fun WriterChannel.finishWriting(buffer: Buffer, written: Int) {
    if (this is WriteSessionOwner) {
        closeWriteSession(written)
        return
    }
    completeWritingFallback(buffer)
}
