/*
 * Forwarding source that passes each requested byte count through rateLimiter.acquire and reads
 * the count it returns; rateLimiter must be set before the first read.
 */
package defpackage

import java.io.IOException
import java.io.InterruptedIOException

class ThrottledSource protected constructor() : ForwardingSource(null) {
    var rateLimiter: RateLimiter? = null

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        return try {
            super.read(sink, rateLimiter!!.acquire(byteCount))
        } catch (e: InterruptedException) {
            // Restores the interrupt flag before rethrowing as an InterruptedIOException, so
            // callers still see the interruption.
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
        }
    }

}
