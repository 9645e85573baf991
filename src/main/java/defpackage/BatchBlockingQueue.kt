/*
 * Wraps any Queue as an unbounded BlockingQueue, and one ReentrantLock guards every access to the
 * backing queue. Producers go through offer, which adds under the lock and signals the notEmpty
 * condition. take and the timed poll wait on that condition until an element arrives. put, add and
 * the timed offer all delegate to offer, so none of them blocks or reports a full queue. Draining
 * and iteration throw UnsupportedOperationException.
 */
package defpackage

import java.util.AbstractQueue
import java.util.Queue
import java.util.Spliterator
import java.util.concurrent.BlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class BatchBlockingQueue<E>(private val backingQueue: Queue<E>) : AbstractQueue<E>(), BlockingQueue<E> {

    override val size: Int get() = lock.withLock { backingQueue.size }

    fun unsupported(): Nothing = throw UnsupportedOperationException()

    override fun drainTo(c: MutableCollection<in E>?): Int = unsupported()
    override fun drainTo(c: MutableCollection<in E>?, maxElements: Int): Int = unsupported()
    override fun iterator(): MutableIterator<E> = unsupported()
    override fun spliterator(): Spliterator<E> = unsupported()

    override fun add(element: E) = offer(element)
    override fun offer(element: E, timeout: Long, unit: TimeUnit) = offer(element)

    override fun offer(element: E): Boolean {
        lock.withLock {
            backingQueue.offer(element)
            notEmpty.signal()
        }
        return true
    }

    override fun peek(): E? = lock.withLock { backingQueue.peek() }
    override fun poll(): E? = lock.withLock { backingQueue.poll() }

    override fun put(element: E) {
        offer(element)
    }

    override fun remove(element: E): Boolean = lock.withLock { backingQueue.remove(element) }
    /**
     * Reports no capacity limit, which matches offer always returning true.
     */
    override fun remainingCapacity(): Int = Integer.MAX_VALUE

    override fun take(): E? {
        lock.withLockInterruptibly {
            while (backingQueue.isEmpty()) notEmpty.await()
            return backingQueue.poll()
        }
    }

    override fun poll(timeout: Long, unit: TimeUnit): E? {
        lock.withLockInterruptibly {
            var nanos = unit.toNanos(timeout)
            // awaitNanos returns the time still remaining, so early wakeups keep the original
            // deadline; once time runs out, poll returns null from an empty queue.
            while (backingQueue.isEmpty() && nanos > 0) nanos = notEmpty.awaitNanos(nanos)
            return backingQueue.poll()
        }


    }

    private inline fun <T> ReentrantLock.withLockInterruptibly(block: () -> T): T {
        lockInterruptibly()
        try {
            return block()
        } finally {
            unlock()
        }
    }

    private val lock = ReentrantLock()
    private val notEmpty: Condition = lock.newCondition()
}
