/*
 * Moves buffer views into and out of a sink, borrows from a pool, and flushes a builder's chunks
 * into a packet, choosing each path by positions, sizes or chain shape.
 */
package defpackage

internal val emptyBytes = ByteArray(0)

internal fun BufferSink.appendBuffer(current: BufferView) {
    if (current === this) {
        return
    }
    // With limit 4096 and writeEnd 4090 only 6 bytes are spare, under 8, so appendFull runs; with
    // more room, only readPosition is passed on.
    if (current.writePosition > current.readPosition) {
        if (current.limit - current.writeEnd < 8) {
            appendFull(current)
        } else {
            appendPartial(current.readPosition)
        }
    } else {
        appendChain(current)
    }
}

internal fun BufferSink.requestBuffer(minSize: Int): BufferView {
    return prepareWrite(minSize)
}

internal fun BufferSink.nextBuffer(current: BufferView): BufferView? {
    return if (current === this) {
        if (isEmpty) {
            this as BufferView
        } else {
            null
        }
    } else {
        cutChain(current)
    }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun BufferPool.prepareBuffer(minSize: Int, current: BufferView?): BufferView {
    if (current != null) {
        afterWrite()
    }
    return borrow(minSize)
}

internal fun ByteReadPacket.flushBuilder(builder: BytePacketBuilder): Int {
    val size = builder.size
    val head = builder.head ?: return 0
    // A lone chunk within the size cap gets a tryPush; if that fails, it still falls through to
    // push.
    if (size <= ChunkSizes.maxSize() && head.next == null) {
        val pushed = tryPush(head)
        if (pushed) {
            builder.dropHead()
            return size
        }
    }
    push(head)
    return size
}
