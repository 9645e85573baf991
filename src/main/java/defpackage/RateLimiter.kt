package defpackage

import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlin.math.min

/**
 * Limits the rate of a byte stream.
 *
 * [registerConsumer] blocks the current thread until bytes may be consumed and returns how many
 * of the requested bytes may be consumed now.
 */
internal class RateLimiter {
    lateinit var condition: Condition
    lateinit var lock: ReentrantLock
    var bytesPerSecond: Long = 0
    var maxBurst: Long = 0

    var storedBytes: Long = 0
    var nextFreeTimeNanos: Long = 0

    @Throws(InterruptedException::class)
    fun registerConsumer(byteCount: Long): Long {
        // A zero or negative byteCount throws IllegalArgumentException.
        require(byteCount > 0)
        lock.withLock {
            while (true) {
                // A negative result is the wait in nanoseconds, not a byte count.
                val delta = reserve(System.nanoTime(), byteCount)
                if (delta >= 0) {
                    return delta
                }
                // awaitNanos releases the lock while waiting; looping re-reserves with a fresh
                // time after early or spurious wakeups.
                condition.awaitNanos(-delta)
            }
        }
    }

    /**
     * Called with [lock] held. Returns the number of bytes that may be consumed now, or the
     * negated number of nanoseconds to wait.
     */
    fun reserve(now: Long, bytesRequested: Long): Long {
        // A zero rate means unlimited, and returning here also keeps nanosFor and bytesFor from
        // dividing by zero.
        if (bytesPerSecond == 0L) {
            return bytesRequested
        }

        val previousDelayNanos = max(nextFreeTimeNanos - now, 0)
        // Stored bytes minus those already promised to earlier reservations whose time is still
        // ahead.
        val leftOverBytes = storedBytes - bytesFor(previousDelayNanos)
        if (leftOverBytes >= bytesRequested) {
            // Return right away if there's enough data available.
            nextFreeTimeNanos = now + previousDelayNanos + nanosFor(bytesRequested)
            return bytesRequested
        } else if (leftOverBytes >= maxBurst) {
            // Return all the left over bytes if there's more than enough.
            nextFreeTimeNanos = now + nanosFor(storedBytes)
            return leftOverBytes
        }

        // We'll consume either the requested data or the maximum burst size.
        val consumedBytes = min(maxBurst, bytesRequested)

        // Wait for the bytes we need.
        val delay = previousDelayNanos + nanosFor(consumedBytes - storedBytes)
        if (delay == 0L) {
            nextFreeTimeNanos = now + nanosFor(storedBytes)
            return consumedBytes
        }
        return -delay
    }

    /**
     * At 1000 bytes per second, 500 bytes take 500,000,000 ns; division truncates.
     */
    fun nanosFor(bytes: Long): Long = bytes * 1_000_000_000L / bytesPerSecond

    fun bytesFor(nanos: Long): Long = nanos * bytesPerSecond / 1_000_000_000L
}
