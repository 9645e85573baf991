package defpackage

/** Returns the [ByteReader] of a [ReadChannel], or null for any other [Source2]. */
internal fun Source2.byteReaderOrNull(): ByteReader? = (this as? ReadChannel)?.byteReader()

/** Cleans up resources after reading data from stream. */
internal suspend fun Source2.onBytesRead(buffer: ReadBuffer, bytesRead: Int) {
    // A negative count would undo consumption, so it fails with IllegalStateException instead.
    check(bytesRead >= 0) { "bytesRead shouldn't be negative: $bytesRead" }

    val byteReader = byteReaderOrNull()
    // Reader-backed sources consume through the reader and return early, skipping the pool release
    // below.
    if (byteReader != null) {
        byteReader.consumeRead(bytesRead)
        if (this is ReadChannel) {
            markFlushed()
        }
        return
    }

    // The shared Empty sentinel must never go back to the pool.
    if (buffer is BufferView && buffer !== BufferView.Empty) {
        buffer.release(BufferView.Pool)
        readAvailable(bytesRead)
    }
}

/** Calls [block] once with a buffer of unread bytes and consumes the number of bytes it returns. */
internal inline suspend fun Source2.read(desiredSize: Int, block: (Memory, Long, Long) -> Int): Int {
    // A null buffer becomes Empty, so block still runs, over an empty range.
    val buffer = requestBufferOrFallback(desiredSize) ?: ReadBuffer.Empty
    try {
        val bytesRead =
            block(Memory(buffer.byteBuffer), buffer.readPosition.toLong(), buffer.writePosition.toLong())
        onBytesRead(buffer, bytesRead)
        return bytesRead
    } catch (cause: Throwable) {
        // On failure the buffer is still released, with zero bytes consumed, before rethrowing.
        onBytesRead(buffer, 0)
        throw cause
    }
}

/** Requests a buffer of at least the given size containing unread bytes from this channel. */
internal suspend fun Source2.requestBufferOrFallback(desiredSize: Int): ReadBuffer? {
    val reader = when (this) {
        is ByteReader -> this
        is ReadChannel -> byteReader()
        else -> null
    }
    if (reader != null) {
        // First tries a read of at most 8 bytes; only a null result falls back to waiting for
        // desiredSize.
        val buffer = reader.readBuffer(desiredSize.coerceAtMost(8))
        return buffer ?: reader.requestBuffer(desiredSize)
    }
    return requestBuffer(desiredSize)
}

/** Requests a buffer of at least the given size containing unread bytes from this channel. */
public suspend fun Source2.requestBuffer(desiredSize: Int): ReadBuffer {
    val buffer = BufferView.Pool.borrow()
    val bytesRead =
        readToBuffer(
                buffer.byteBuffer,
                buffer.writePosition.toLong(),
                0L,
                desiredSize.toLong(),
                (buffer.limit - buffer.writePosition).toLong()
            )
            .toInt()
    buffer.commitWritten(bytesRead)
    return buffer
}

/** Requests a buffer of at least the given size containing unread bytes from this [ByteReader]. */
public suspend fun ByteReader.requestBuffer(desiredSize: Int): ReadBuffer? {
    // Suspends until desiredSize bytes are available, then asks for a buffer of at least one byte.
    awaitAtLeast(desiredSize)
    return readBuffer(1)
}
