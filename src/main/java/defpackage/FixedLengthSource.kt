package defpackage

import java.io.IOException
import kotlin.math.min

/**
 * 
 * a source that may enforce that the size of a subordinate source cannot be
 * larger or smaller than a set expected size.
 * 
 */
class FixedLengthSource(delegate: Source, size: Long, truncate: Boolean) : ForwardingSource(delegate) {

  private val expectedSize: Long = size

  private val truncate: Boolean = truncate

  private var totalBytesRead = 0L


  override fun read(sink: Buffer, byteCount: Long): Long {
    var readLimit = byteCount

    // if the total bytes read is greater than expected
    // stop reading
    if (totalBytesRead > expectedSize) {
      // Already past the limit, so no more is read and the check below throws.
      readLimit = 0
    } else if (truncate) {
      // making sure that when truncating, we don't read more
      // than is expected.
      val bytesRemaining = expectedSize - totalBytesRead
      // Exactly expectedSize bytes have been read, so end the stream without touching the
      // delegate.
      if (bytesRemaining == 0L) return -1
      readLimit = min(byteCount, bytesRemaining)
    }
    // calling superclass
    val read = super.read(sink, readLimit)

    if (read != -1L) {
      totalBytesRead += read
    }

    // The source ended before the expected size, or more bytes
    // than expected were read.
    if ((totalBytesRead < expectedSize && read == -1L) || (totalBytesRead > expectedSize)) {
      if ((read > 0L) && (totalBytesRead > expectedSize)) {
        // Cut the excess from the tail of sink before throwing. Example: expected 10, total 12,
        // sink 5 bytes leaves 3.
        truncateSink(sink, sink.size - (totalBytesRead - expectedSize))
      }
      // Thrown both when the source ends short and when it runs long.
      throw IOException("expected $expectedSize bytes but got $totalBytesRead")
    }

    return read
  }

  /**
   * Keeps only the first finalSize bytes of sink. The rest are dropped with the temporary buffer.
   */
  fun truncateSink(sink: Buffer, finalSize: Long) {
    val tmpBuffer = Buffer()
    // move the sink's contents into a temporary buffer
    tmpBuffer.writeAll(sink);
    // write back truncated amount.
    sink.write(tmpBuffer, finalSize)
    tmpBuffer.clear()
  }
}
