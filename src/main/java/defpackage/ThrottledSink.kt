/*
 * Forwards each write to the delegate sink in pieces whose sizes the rate limiter grants, looping
 * until every byte has gone out. rateLimiter must be assigned before the first write.
 */
package defpackage

import java.io.IOException
import java.io.InterruptedIOException

internal class ThrottledSink protected constructor() : DelegatingSink(null) {

    lateinit var rateLimiter: RateLimiter

    @Throws(IOException::class)
    override fun write(source: DataBuffer, byteCount: Long) {
        var byteCount = byteCount
        while (byteCount > 0L) {
            try {
                // For example, 10 bytes granted as 4, 4 and 2 take three delegate writes.
                val toWrite = rateLimiter.take(byteCount)
                super.write(source, toWrite)
                byteCount -= toWrite
            } catch (e: InterruptedException) {
                // Restores the interrupt flag before reporting the interruption as an
                // InterruptedIOException.
                Thread.currentThread().interrupt()
                throw InterruptedIOException("interrupted")
            }
        }
    }

}
