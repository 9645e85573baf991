package defpackage

import java.io.IOException
import java.util.zip.Deflater

/**
 * A sink that uses DEFLATE to compress the data written to it.
 * This sink uses Java's built-in [Deflater] class to deflate data.
 */
class DeflaterSink internal constructor(
  private val sink: BufferedSink,
  private val deflater: Deflater,
) : Sink {

  /**
   * @param sink the destination for deflated output. Will receive data from calls to [Sink.write]
   *     on this sink.
   * @param deflater the compression engine.
   */
  constructor(sink: Sink, deflater: Deflater) : this(sink.buffer(), deflater)

  private var closed = false

  @Suppress("NAME_SHADOWING") // Intentional.
  override fun write(source: Buffer, byteCount: Long) {
    var byteCount = byteCount
    checkOffsetAndCount(source.size, 0, byteCount)

    while (byteCount > 0) {
      // Non-null because byteCount never exceeds source.size, which was checked above.
      val head = source.head!!
      // This works on one segment at a time. If the head has 100 readable bytes and byteCount is
      // 30, then 30 are deflated.
      val toDeflate = minOf(byteCount, (head.limit - head.pos).toLong()).toInt()
      deflater.setInput(head.data, head.pos, toDeflate)

      // This returns only once the deflater needs more input, so the whole slice has been consumed
      // before pos moves on.
      deflate(false)

      source.size -= toDeflate.toLong()
      head.pos += toDeflate

      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }

      byteCount -= toDeflate.toLong()
    }
  }

  fun deflate(syncFlush: Boolean) {
    val buffer = sink.buffer

    while (true) {
      val s = buffer.writableSegment(1)

      val deflated = try {
        if (syncFlush) {
          deflater.deflate(s.data, s.limit, Segment.SIZE - s.limit, Deflater.SYNC_FLUSH)
        } else {
          deflater.deflate(s.data, s.limit, Segment.SIZE - s.limit)
        }
      } catch (e: NullPointerException) {
        throw IOException("Deflater already closed", e)
      }

      if (deflated > 0) {
        s.limit += deflated
        buffer.size += deflated.toLong()
        sink.emitCompleteSegments()
      } else if (deflater.needsInput()) {
        if (s.pos == s.limit) {
          // We allocated a tail segment, but didn't end up needing it. Recycle!
          buffer.head = s.pop()
          SegmentPool.recycle(s)
        }
        return
      }
    }
  }

  fun finishDeflate() {
    deflater.finish()
    deflate(false)
  }

  @Throws(IOException::class)
  override fun flush() {
    // SYNC_FLUSH pushes out the pending compressed bytes, so what is flushed can be decoded so
    // far.
    deflate(true)
    sink.flush()
  }

  override fun timeout(): Timeout = sink.timeout()

  override fun close() {
    // Closing more than once does nothing.
    if (closed) return

    // Emit deflated data to the underlying sink. If this fails, we'll throw it at the end.
    var thrown: Throwable? = null
    try {
      finishDeflate()
    } catch (e: Throwable) {
      thrown = e
    }

    // Release the Deflater resources.
    try {
      deflater.end()
    } catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    // Close the underlying sink.
    try {
      sink.close()
    } catch (e: Throwable) {
      if (thrown == null) thrown = e
    }

    // This is set even if a step failed, so a second close never repeats the cleanup.
    closed = true

    // Only the first failure is rethrown, after every cleanup step has run.
    if (thrown != null) throw thrown
  }

  override fun toString(): String = "DeflaterSink($sink)"
}
