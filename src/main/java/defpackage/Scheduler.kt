/*
 * Abstract hooks for timing, thread parking and unparking, yielding, cancellation, shutdown and
 * runnable wrapping, all left for subclasses to implement.
 */
package defpackage

public abstract class Scheduler {
    public abstract fun currentNanos(): Long

    public abstract fun parkNanos(blocker: Any, nanos: Long)
    public abstract fun park()
    public abstract fun yieldNow()

    public abstract fun cancel()
    public abstract fun shutdown()

    public abstract fun unpark(thread: Thread)

    public abstract fun wrap(block: Runnable): Runnable
}
